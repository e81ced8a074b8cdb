/*
 * Keeps one boolean in shared preferences: shouldShowGuide returns its negation and stays true
 * until setGuideShown stores true.
 */
package com.letv.leso.manager;

import com.letv.core.util.SharedPreferencesManager;

/**
 * Whether the first-run guide pages are still to be shown.
 */
public final class GuideManager {
    private static final String KEY_GUIDE_SHOWN = "guide_shown";
    private static final GuideManager instance = new GuideManager();

    private GuideManager() {
    }

    public static GuideManager getInstance() {
        return instance;
    }

    public boolean shouldShowGuide() {
        return !SharedPreferencesManager.getBoolean(KEY_GUIDE_SHOWN);
    }

    /**
     * Nothing in this class clears the flag again.
     */
    public void setGuideShown() {
        SharedPreferencesManager.putBoolean(KEY_GUIDE_SHOWN, true);
    }
}
