/*
 * Keeps string values in a private SharedPreferences file named local_storage. init must run
 * before any other call, or preferences is still null.
 */
package com.altebex.xinbandeng.entity;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储：保存在应用的 SharedPreferences 中，登录信息在重启后仍在。
 */
public class LocalStorage {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("local_storage", Context.MODE_PRIVATE);
    }

    public static Object get(String key) {
        // Returns the saved String, or null when the key was never set.
        return preferences.getString(key, null);
    }

    public static void set(String key, Object value) {
        // value is cast to String, so any other type throws ClassCastException; commit writes
        // before returning.
        preferences.edit().putString(key, (String) value).commit();
    }

    public static void removeItem(String key) {
        preferences.edit().remove(key).commit();
    }
}
