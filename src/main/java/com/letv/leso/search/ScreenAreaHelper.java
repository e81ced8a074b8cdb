/*
 * Decides whether a source in excludedSources should be hidden. requestLocation sends a
 * LocationRequest only until LocationCallback has set the initialized flag. isExcludedSource
 * returns true only for a listed source while the stored screen_area_i_am flag is true.
 */
package com.letv.leso.search;

import android.content.Context;

import com.letv.core.util.AppContext;
import com.letv.core.util.SharedPreferencesManager;
import com.letv.leso.http.parameter.LocationParameter;
import com.letv.leso.http.request.LocationRequest;

public final class ScreenAreaHelper {

    public static String[] excludedSources = {
        "iqiyi",
    };

    public static void requestLocation() {
        // 只需要请求一次。根据是否一线城市来确保多次搜索都不需要请求
        String screenLocationInitialized = "screen_manager_initialized";
        if (!SharedPreferencesManager.getBoolean(screenLocationInitialized)) {
            final Context context = AppContext.getContext();
            new LocationRequest(context, new LocationCallback()).execute(new LocationParameter().combineParams());
        }
    }

    public static boolean isExcludedSource(String source) {
        String screenAreaIam = "screen_area_i_am";
        boolean excluded = false;
        // Exact, case-sensitive match against each entry; a null source never matches.
        for (String s : excludedSources) {
            if (s.equals(source) && SharedPreferencesManager.getBoolean(screenAreaIam)) {
                excluded = true;
                break;
            }
        }
        return excluded;
    }
}
