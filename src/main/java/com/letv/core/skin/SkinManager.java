/*
 * Exposes skin settings through SkinPrefs, whose getSettings returns a fresh copy, and keeps
 * static skin fields: a package name, an integer-keyed SkinInfo cache and an index.
 */
package com.letv.core.skin;

import com.letv.core.skin.SkinInfo;

import java.util.HashMap;

public final class SkinManager {

    public static SkinSettings getSettings() {
        return SkinPrefs.getSettings();
    }

    private static String skinPackageName = "com.yr.smblog";

    /**
     * 缓存皮肤信息
     */
    private static HashMap<Integer, SkinInfo> skinInfoCache = new HashMap<Integer, SkinInfo>();

    /**
     * 默认皮肤
     */
    private static int skinIndex = 0;
}
