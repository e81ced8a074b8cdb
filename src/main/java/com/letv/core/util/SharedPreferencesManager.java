/*
 * Static wrapper over Android SharedPreferences. createInstance or createInstanceWithName stores a
 * context and the default file name in static fields; until one has run, every getter returns its
 * default and every setter returns false. Writes use apply, so they return true once queued,
 * before the disk write finishes.
 */
package com.letv.core.util;

import android.content.Context;

import com.letv.core.log.Logger;

public final class SharedPreferencesManager {
    private static Logger logger = new Logger("SharedPreferencesManager");
    private static Context context = null;
    private static SharedPreferencesManager instance = null;
    /**
     * File used by the overloads without a name; createInstanceWithName replaces it.
     */
    private static String defaultName = "com_letv_tv_preferences";

    public static int getInt(String name, String key, int defValue) {
        logger.debug("getInt() : " + "name = " + name + " : key = " + key + " : defValue = " + defValue);
        // Before initialisation the caller's default comes back unchanged, so getInt(n, k, 7)
        // returns 7.
        if (instance == null || context == null) {
            return defValue;
        }
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getInt(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return getString(defaultName, key, defValue);
    }

    public static String getString(String name, String key, String defValue) {
        logger.debug("getString() : " + "name = " + name + " : key = " + key + " : defValue = " + defValue);
        if (instance == null || context == null) {
            return defValue;
        }
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void createInstance(Context con) {
        // Only the first call creates the instance; later calls, including createInstanceWithName,
        // change neither the context nor the default name.
        if (instance == null) {
            instance = new SharedPreferencesManager(con);
            logger.debug("createInstance()");
        }
    }

    public static void createInstanceWithName(Context con, String prefName) {
        if (instance == null) {
            instance = new SharedPreferencesManager(con, prefName);
            logger.debug("createInstance()");
        }
    }

    public static boolean getBoolean(String key) {
        return getBoolean(defaultName, key, false);
    }

    public static boolean getBoolean(String name, String key, boolean defValue) {
        logger.debug("getBoolean() : " + "name = " + name + " : key = " + key + " : defValue = " + defValue);
        if (instance == null || context == null) {
            return defValue;
        }
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static boolean putBoolean(String key, boolean value) {
        // Always writes to the default file; unlike putString there is no overload taking a name.
        String name = defaultName;
        logger.debug("putBoolean() : " + "name = " + name + " : key = " + key + " : defValue = " + value);
        if (instance == null || context == null) {
            return false;
        }
        // apply updates the in-memory map at once and writes to disk in the background.
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
        return true;
    }

    private SharedPreferencesManager(Context con) {
        this(con, defaultName);
    }

    /**
     * Writes the static fields, so every static method sees this context and name; the context
     * stays referenced for the life of the process.
     */
    private SharedPreferencesManager(Context con, String prefName) {
        context = con;
        defaultName = prefName;
    }

    /**
     * Reads the default file with 0 as fallback.
     */
    public static int getIntDefault(String key) {
        return getInt(defaultName, key, 0);
    }

    public static boolean putString(String key, String value) {
        return putString(defaultName, key, value);
    }

    /**
     * Returns true when the write is queued, false only before initialisation.
     */
    public static boolean putString(String name, String key, String value) {
        logger.debug("putString() : " + "name = " + name + " : key = " + key + " : defValue = " + value);
        if (instance == null || context == null) {
            return false;
        }
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).apply();
        return true;
    }

    public static boolean putInt(String name, String key, int value) {
        logger.debug("putInt() : " + "name = " + name + " : key = " + key + " : value = " + value);
        if (instance == null || context == null) {
            return false;
        }
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
        return true;
    }
}
