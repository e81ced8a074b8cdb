/*
 * Keeps the current channel code, its dash-separated id list and a last-switched channel in static
 * fields. loadChannel fills the first two from the config file, or from shared preferences when
 * external storage is unmounted. saveChannel updates them and hands the "code,ids" string to
 * LocalCardSaver on a new thread.
 */
package com.letv.leso.util;

import android.os.Environment;
import android.text.TextUtils;

import com.letv.core.log.Logger;
import com.letv.core.util.SharedPreferencesManager;
import com.letv.core.util.StringUtils;
import com.letv.core.util.ThreadUtils;

import java.util.Arrays;
import java.util.List;

public final class DefineChannelUtils {
    private final static Logger logger = new Logger("DefineChannelUtils");
    private static String currentChannel;
    private static String channelIds;
    private static String lastChannel;

    public static String getCurrentChannel() {
        return currentChannel == null ? null : currentChannel;
    }

    public static void setCurrentChannel(String channelCode) {
        currentChannel = channelCode;
    }

    /** 保存渠道号及渠道号对应的节目id列表 */
    public static void saveChannel(final String channelCode, final String idList) {
        // For the same channel, lastChannel is cleared to "" and the pair is sent again only if
        // the id list changed. For a new channel, all three fields are replaced and lastChannel
        // records it, so it stays non-empty until the same code is saved again.
        if (!StringUtils.isEmpty(channelCode) && !StringUtils.isEmpty(idList)) {
            if (!TextUtils.isEmpty(currentChannel) && currentChannel.equals(channelCode)) {
                lastChannel = "";
                if (StringUtils.isEmpty(channelIds) || !channelIds.equals(idList)) {
                    channelIds = idList;
                    uploadChannel(channelCode + "," + idList);
                }
            } else {
                currentChannel = channelCode;
                lastChannel = channelCode;
                channelIds = idList;
                final String str = channelCode + "," + idList;
                uploadChannel(str);
            }
        }
    }
    
    public static String getLastChannel() {
        return lastChannel;
    }

    private static void uploadChannel(final String channel) {
        if (!TextUtils.isEmpty(channel)) {
            ThreadUtils.runOnNewThread(new LocalCardSaver(channel));
        }
    }

    public static List<String> getChannelList() {
        // Example: ids "12-34-5" yield ["12", "34", "5"], as a fixed-size list from Arrays.asList.
        return channelIds == null ? null : Arrays.asList(channelIds.split("-"));
    }

    private static void parseChannel(String data) {
        // Both fields are reset first, so input without a comma, or with nothing after it such as
        // "abc,", leaves them null. From "abc,1-2,x" only "abc" and "1-2" are kept.
        currentChannel = null;
        channelIds = null;

        if (!StringUtils.isEmpty(data)) {
            if (data.contains(",")) {
                String[] strings = data.split(",");
                if (strings.length > 1) {
                    currentChannel = strings[0];
                    channelIds = strings[1];
                }
            }
        }
    }

    public static String loadChannel() {
        String data;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            data = ConfigFileUtils.readDefineConfig();
        } else {
            data = SharedPreferencesManager.getString(
                    "shared_local_card", "shared_local_card_key", "");
        }
        logger.debug("file content:" + data);
        parseChannel(data);
        return currentChannel;
    }

}
