/*
 * General helpers: a foreground check through ActivityManager, a blank-string test used by
 * FontSize.parse, and a random reordering of a string array.
 */
package com.letv.core.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.letv.core.log.Logger;

import java.util.Random;

/**
 * 系统通用工具类
 * 
 */
public final class CommonUtils {
    private static Logger log = new Logger("Utils");

    /**
     * 判断app是否运行在前台
     * 
     * @return 是否
     */
    public static boolean isAppInForeground(Context ctx) {
        if (ctx != null) {
            try {
                // Only the top running task is queried; any failure on the way, such as an empty
                // task list, is caught and reported as not in the foreground.
                ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
                String pkgName = activityManager.getRunningTasks(1).get(0).topActivity.getPackageName();
                if (!TextUtils.isEmpty(pkgName) && pkgName.equals(ctx.getPackageName())) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 判断字符串是否是空
     * 
     * @param string String
     * @return boolean
     */
    public static boolean isBlank(String string) {
        // Whitespace-only text counts as blank, so "  " returns true just as null or "" does.
        return (string == null || string.length() == 0 || string.trim().length() == 0);
    }

    /**
     * 洗牌
     * 
     * @param orgs String[]
     * @return String[]
     */
    public static String[] shuffle(String[] orgs) {
        // The result is null when the array is null, empty or holds only nulls; otherwise every
        // element is placed, nulls included.
        boolean isAllNull = true;
        if (orgs != null && orgs.length != 0) {
            for (String str : orgs) {
                if (str != null) {
                    isAllNull = false;
                    break;
                }
            }
        }

        if (isAllNull) {
            return null;
        } else {
            String[] toBeReturn = new String[orgs.length];
            for (int i = 0; i < orgs.length; i++) {
                // Every slot starts out holding a marker string, and a slot counts as free for as
                // long as it still holds that marker.
                toBeReturn[i] = "IMPOSSIBLE_STR_STR_IMPOSSIBLE";
            }
            Random r = new Random(System.currentTimeMillis());
            for (String str : orgs) {
                int location = -1;
                boolean isPutSuccessful = false;
                // Draws random slots until a free one turns up, so later elements need more draws:
                // the last of n elements finds its single free slot with a chance of 1/n per draw.
                while (!isPutSuccessful) {
                    location = r.nextInt(orgs.length);
                    if ("IMPOSSIBLE_STR_STR_IMPOSSIBLE".equals(toBeReturn[location])) {
                        isPutSuccessful = true;
                        toBeReturn[location] = str;
                    }
                }
            }
            return toBeReturn;
        }
    }
}
