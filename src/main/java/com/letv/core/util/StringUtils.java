package com.letv.core.util;

import java.util.Locale;

/**
 * String checks shared by the whole app.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNullOrEmpty(String s) {
        return isEmpty(s) || "null".equalsIgnoreCase(s);
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    /** True for a non-empty run of decimal digits. */
    public static boolean isNumeric(String s) {
        if (isEmpty(s)) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** Null becomes "", anything else is trimmed. */
    public static String normalize(String s) {
        return s == null ? "" : s.trim();
    }

    /** Upper-case MAC text with separators removed, for example "00:1a:2b" gives "001A2B". */
    public static String formatMac(String mac) {
        return mac == null ? "" : mac.replaceAll("[^0-9A-Fa-f]", "").toUpperCase(Locale.US);
    }
}
