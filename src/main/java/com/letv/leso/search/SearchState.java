/*
 * Static holder for the current search session, filled by init and read through getters. Until
 * init runs, the strings are null and the flags false.
 */
package com.letv.leso.search;

public final class SearchState {

    private static String query;
    private static String areaCode;
    private static boolean strokeEnabled;
    private static boolean voiceEnabled;

    //用以表示，当前输入样式情况
    private static String inputMode;

    private static boolean extraFlagOne;
    private static boolean extraFlagTwo;

    /**
     * common、stroke 或 voice
     */
    public static String getInputMode() {
        return SearchState.inputMode;
    }

    public static void init(String query, String area, boolean strokeEnabled, boolean voiceEnabled, boolean extraFlagOne, boolean extraFlagTwo) {
        SearchState.query = query;
        SearchState.areaCode = area;
        SearchState.strokeEnabled = strokeEnabled;
        SearchState.voiceEnabled = voiceEnabled;
        SearchState.extraFlagOne = extraFlagOne;
        SearchState.extraFlagTwo = extraFlagTwo;
        // Voice takes precedence: with both voice and stroke enabled the mode is "voice"; with
        // neither it is "common".
        if (voiceEnabled) {
            SearchState.inputMode = "voice";
        } else {
            if (strokeEnabled) {
                SearchState.inputMode = "stroke";
            } else {
                SearchState.inputMode = "common";
            }
        }
    }

    public static String getQuery() {
        return SearchState.query;
    }

    /**
     * Case-insensitive, so "HK" also matches; a null area code gives false.
     */
    public static boolean isHk() {
        return "hk".equalsIgnoreCase(SearchState.areaCode);
    }

    public static boolean isStrokeEnabled() {
        return SearchState.strokeEnabled;
    }

    public static boolean isVoiceEnabled() {
        return SearchState.voiceEnabled;
    }

    public static boolean isExtraFlagOne() {
        return extraFlagOne;
    }

    public static boolean isExtraFlagTwo() {
        return extraFlagTwo;
    }


}
