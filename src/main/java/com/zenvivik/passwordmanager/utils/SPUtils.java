package com.zenvivik.passwordmanager.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Saves and reads the app's values in SharedPreferences
 *
 */
public class SPUtils {

    private static final String FILE_NAME = "PASSWORD_MANAGER_SP";

    /**
     * Save a value as text
     *
     * @param context Context
     * @param key     key
     * @param object  value, saved as its text
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        sp.edit().putString(key, String.valueOf(object)).apply();
    }

    /**
     * Read a saved value
     *
     * @param context       Context
     * @param key           key
     * @param defaultObject returned when nothing is saved
     * @return the saved text, or defaultObject
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.contains(key) ? sp.getString(key, null) : defaultObject;
    }
}
