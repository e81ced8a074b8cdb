/*
 * Handles the location response. It ignores failures, unexpected response types and an empty city
 * name. Otherwise it records whether the city is in a fixed list of four cities and marks the
 * lookup as done, so that ScreenAreaHelper.requestLocation stops asking.
 */
package com.letv.leso.search;

import com.letv.core.http.simple.CommonResponse;
import com.letv.core.util.SharedPreferencesManager;
import com.letv.core.util.StringUtils;
import com.letv.coresdk.task.ResponseCallback;
import com.letv.leso.model.LocationInfo;

final class LocationCallback implements ResponseCallback {

    public final void callback(int what, String url, String requestPath, Object response) {
        if (what != 0 || response == null) {
            return;
        }
        if (!(response instanceof CommonResponse)) {
            return;
        }
        CommonResponse resp = (CommonResponse) response;
        Object data = resp.getData();
        if (data == null || !(data instanceof LocationInfo)) {
            return;
        }
        LocationInfo location = (LocationInfo) data;
        if (StringUtils.isEmpty(location.cityName)) {
            return;
        }
        // 每次设置都默认不是
        String screenAreaIam = "screen_area_i_am";
        // Reset to false first, so a true value from an earlier city does not survive.
        SharedPreferencesManager.putBoolean(screenAreaIam, false);
        // 再判断当前城市，是否包含在列表中
        String cityList = "北京市,上海市,广州市,深圳市";
        final String current = location.cityName;
        // This is a substring test on the comma-joined list, so a partial name also matches: "北京"
        // is contained in "北京市,..." and gives true.
        if (cityList.contains(current)) {
            SharedPreferencesManager.putBoolean(screenAreaIam, true);
        }
        // 标记为已初始化
        String screenManagerInitialized = "screen_manager_initialized";
        SharedPreferencesManager.putBoolean(screenManagerInitialized, true);
    }
}
