/*
 * Returns the first image URL in a map keyed by size strings such as "200*150". Sizes are tried in
 * a fixed order of preference for the requested shape.
 */
package com.letv.leso.util;

import com.letv.core.util.StringUtils;

import java.util.HashMap;

public final class ThumbnailSizes {
    private static final String[] squareSizes;
    private static final String[] landscapeSizes;
    private static final String[] portraitSizes;

    static {
        squareSizes = new String[] { "300*300", "200*200", "100*100" };
        landscapeSizes = new String[] { "400*300", "200*150", "160*120", "164*92", "128*96", "120*90", "220*145", "132*99", "130*80" };
        portraitSizes = new String[] { "300*400", "150*200", "120*160", "92*164", "96*128", "90*120", "145*220", "99*132", "80*130" };
    }

    /**
     * n picks the size list: 0 is landscape, 1 is portrait and 2 is square. Any other n, or a null
     * map, gives the empty string.
     */
    public static String pickImageSize(final HashMap<String, String> map, final int n) {
        if (map == null) {
            return "";
        }
        String[] array = null;
        switch (n) {
            case 1: {
                array = ThumbnailSizes.portraitSizes;
                break;
            }
            case 0: {
                array = ThumbnailSizes.landscapeSizes;
                break;
            }
            case 2: {
                array = ThumbnailSizes.squareSizes;
                break;
            }
            default: {
                array = null;
                break;
            }
        }
        if (array != null) {
            // Order decides the result. For landscape, if both "200*150" and "130*80" are present,
            // "200*150" wins because it comes first. Spaces in the chosen URL become %20, and if
            // no size matches the result is the empty string.
            for (int i = 0; i < array.length; ++i) {
                if (!StringUtils.isEmpty(map.get(array[i]))) {
                    return map.get(array[i]).replace(" ", "%20");
                }
            }
            return "";
        }
        return "";
    }
}
