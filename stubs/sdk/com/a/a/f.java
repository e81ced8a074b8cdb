package com.a.a;

import android.content.Context;

/**
 * Plain stand-in for the analytics SDK's page/session agent (no served package): the app reports
 * page starts and ends and activity resumes and pauses here, and nothing is recorded.
 */
public final class f {
    private f() {
    }

    /** Page start. */
    public static void a(String page) {
    }

    /** Page end. */
    public static void b(String page) {
    }

    /** Activity paused. */
    public static void a(Context context) {
    }

    /** Activity resumed. */
    public static void b(Context context) {
    }
}
