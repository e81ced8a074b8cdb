/*
 * Formats counts for display, switching to ten-thousand and hundred-million units with at most one
 * decimal and no digit grouping.
 */
package com.letv.leso.util;

import android.content.Context;

import com.letv.leso.StringRes;

import java.text.NumberFormat;

public final class CountFormatter {
    private static NumberFormat formatter = NumberFormat.getInstance();

    static {
        formatter.setGroupingUsed(false);
        formatter.setMaximumFractionDigits(1);
        formatter.setMinimumFractionDigits(0);
    }

    /**
     * Example: 123456 becomes 12.3456, then "12.3" plus the ten-thousand unit; 20000 gives "2",
     * since zero fractions are dropped. Values under 10000, including negatives, come back as
     * plain digits.
     */
    public static String formatCount(Context context, long count) {
        if (count < 10000) {
            return String.valueOf(count);
        } else if (count < 100000000) {
            return formatter.format(count / 10000f) + context.getString(StringRes.ten_thousand_unit);
        } else {
            return formatter.format(count / 100000000f) + context.getString(StringRes.hundred_million_unit);
        }
    }

}
