/*
 * Checks on item lists written as text, split on commas or, when there is no comma, on single
 * spaces. containsItem tests for an exact element, containsTv tests for the substring "TV", and
 * isTvChannel accepts only the codes "420003" and "420005".
 */
package com.letv.leso.util;

import com.letv.core.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class TvCodeChecks {
    public static boolean containsItem(String itemString, String item) {
        if (StringUtils.isEmpty(itemString) || StringUtils.isEmpty(item)) {
            return false;
        }
        String[] itemArray;
        // A comma takes precedence: "a,b c" splits into "a" and "b c", so "b" is not found. Spaces
        // act as separators only when the text has no comma.
        if (itemString.contains(",")) {
            itemArray = itemString.split(",");
        } else {
            itemArray = itemString.split(" ");
        }
        boolean result = false;
        int i = 0;
        while (i < itemArray.length) {
            if (itemArray[i].equals(item)) {
                result = true;
            }
            i++;
        }
        return result;
    }

    public static boolean containsTv(final String s) {
        return !StringUtils.isEmpty(s) && s.contains("TV");
    }

    public static boolean isTvChannel(final String s) {
        boolean b = false;
        if (!StringUtils.isEmpty(s)) {
            List<String> list;
            if (s.contains(",")) {
                list = Arrays.asList(s.split(","));
            } else {
                list = Arrays.asList(s.split(" "));
            }
            if (list != null && list.size() != 0) {
                // Empty pieces from doubled separators are dropped before counting, so
                // "420003,,420005" counts as two codes.
                final ArrayList<String> list2 = new ArrayList<String>();
                for (final String e : list) {
                    if (!StringUtils.isEmpty(e)) {
                        list2.add(e);
                    }
                }
                if (list2.size() != 0) {
                    // The result is true for exactly one non-empty code that is either accepted
                    // code, or for exactly two that are both of them. "420003,420003" gives false,
                    // and three or more items always give false.
                    if (list2.size() == 2) {
                        if (list2.contains("420003") && list2.contains("420005")) {
                            b = true;
                        }
                    } else if (list2.size() == 1 && (list2.contains("420003") || list2.contains("420005"))) {
                        b = true;
                    }
                }
            }
        }
        return b;
    }
}
