/*
 * Holds process-wide static state that classifies a keyword as source type "001" or "002". A flag
 * records whether the type was set by override rather than by classification.
 */
package com.letv.leso.search;

import com.letv.core.util.StringUtils;

public final class SearchSource {
    private static String[] commonSourceNames = new String[]{"letv", "letv_common", "letv_hk", "media_cibn"};
    private static String currentKeyword;
    private static String[] searchSourceNames = new String[]{"letv_search", "letv_search_hk", "letv_search_common", "search_cibn"};
    private static String sourceType;
    private static boolean sourceOverridden;

    public static String getSourceType() {
        return sourceType;
    }

    /**
     * Names in searchSourceNames are checked first and give "001", then names in commonSourceNames
     * give "002"; anything else, including null or empty, gives "001". Example: "letv_hk" gives
     * "002" and "letv_search_hk" gives "001". Resolving clears any override.
     */
    public static void resolveSource(String keyword) {
        String result;
        currentKeyword = keyword;
        sourceOverridden = false;
        if (!StringUtils.isNullOrEmpty(keyword)) {
            String[] strArr = searchSourceNames;
            int length = strArr.length;
            int i = 0;
            loop0:
            while (true) {
                if (i >= length) {
                    strArr = commonSourceNames;
                    int length2 = strArr.length;
                    for (i = 0; i < length2; i++) {
                        if (strArr[i].equals(keyword)) {
                            result = "002";
                            break loop0;
                        }
                    }
                    result = "001";
                    break;
                }
                if (strArr[i].equals(keyword)) {
                    result = "001";
                    break;
                }
                i++;
            }
        } else {
            result = "001";
        }
        sourceType = result;
    }

    public static String getCurrentKeyword() {
        return currentKeyword;
    }

    /**
     * The override holds until the next resolveSource call.
     */
    public static void setSourceOverride(String type) {
        sourceOverridden = true;
        sourceType = type;
    }

    public static boolean isSourceOverridden() {
        return sourceOverridden;
    }
}
