/*
 * Builds two string lookup tables and the app name from resources in init and returns them
 * afterwards. The getters return null until init has run.
 */
package com.letv.leso.search;

import com.letv.core.util.AppContext;
import com.letv.leso.ArrayResIds;
import com.letv.leso.StringRes;

import java.util.HashMap;

public final class LocaleTable {

    private static HashMap<String, String> nameMap;

    private static HashMap<String, String> pairMap;

    public static void init() {
        appName = AppContext.getContext().getString(StringRes.appName);
        nameMap = new HashMap();
        String[] key = AppContext.getContext().getResources().getStringArray(ArrayResIds.nameKeys);
        String[] value = AppContext.getContext().getResources().getStringArray(ArrayResIds.nameValues);
        // Keys and values are paired by index; keys beyond the end of the values array are
        // dropped, and a repeated key keeps its last value.
        for (int i = 0; i < key.length; i++) {
            if (i < value.length) {
                nameMap.put(key[i], value[i]);
            }
        }

        pairMap = new HashMap();
        String[] values = AppContext.getContext().getResources().getStringArray(ArrayResIds.pairKeys);
        String[] pairs = AppContext.getContext().getResources().getStringArray(ArrayResIds.pairValues);
        // Here pairValues must be at least as long as pairKeys, since there is no length check as
        // in the loop above; a shorter array makes init throw.
        for (int i = 0; i < values.length; i++) {
            pairMap.put(values[i], pairs[i]);
        }
    }

    public static String appName;


    public static HashMap<String, String> getNameMap() {
        return nameMap;
    }

    public static HashMap<String, String> getPairMap() {
        return pairMap;
    }

}
