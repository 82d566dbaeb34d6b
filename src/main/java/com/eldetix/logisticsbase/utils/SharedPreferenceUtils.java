/*
 * Static helpers that read and write one SharedPreferences file, "share_data", in private mode.
 * Every call obtains it through App.mContext, which must be set before any method here runs. Each
 * write opens an editor, changes one key or clears the file, and calls commit(). commit() writes
 * to disk synchronously on the calling thread, and its boolean result is ignored. Getters return
 * the given default when the key is absent. A key read with a getter of a different type than it
 * was stored with makes SharedPreferences throw ClassCastException. SHARED_PREFERENCE_TOKEN is
 * only a key name; nothing here reads or writes it.
 */
package com.eldetix.logisticsbase.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.eldetix.logisticsbase.app.App;

/**
 * Description：SharedPreferences存储
 */
public class SharedPreferenceUtils {

    /**
     * Changing this file name leaves every previously stored value behind in the old file.
     */
    public static final String SETTING = "share_data";
    public static final String SHARED_PREFERENCE_TOKEN = "shared_preference_token";
    /**
     * 存储long数据
     *
     * @param key   键
     * @param value 值
     */
    public static void putLongValue(String key, long value) {
        SharedPreferences sp = App.mContext.getSharedPreferences(SETTING,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, value);
        // commit() blocks until the write finishes; the same pattern repeats in every write below.
        editor.commit();
    }

    /**
     * 存储int数据
     *
     * @param key   键
     * @param value 值
     */
    public static void putIntValue(String key, int value) {
        SharedPreferences sp = App.mContext.getSharedPreferences(SETTING,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * 存储string数据
     *
     * @param key   键
     * @param value 值
     */
    public static void putStringValue(String key, String value) {
        SharedPreferences sp = App.mContext.getSharedPreferences(SETTING,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        // SharedPreferences treats a null value here the same as remove(key).
        editor.commit();
    }

    /**
     * 存储boolean数据
     *
     * @param key   键
     * @param value 值
     */
    public static void putBooleanValue(String key, boolean value) {
        SharedPreferences sp = App.mContext.getSharedPreferences(SETTING,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * 获取long数据
     */
    public static long getLongValue(String key, long defValue) {
        SharedPreferences sp = App.mContext.getSharedPreferences(SETTING,
                Context.MODE_PRIVATE);
        // Stored ints are not converted; a key written by putIntValue makes getLong throw
        // ClassCastException.
        return sp.getLong(key, defValue);
    }

    /**
     * 获取int数据
     */
    public static int getIntValue(String key, int defValue) {
        SharedPreferences sp = App.mContext.getSharedPreferences(SETTING,
                Context.MODE_PRIVATE);
        return sp.getInt(key, defValue);
    }

    /**
     * 获取boolean数据
     */
    public static boolean getBooleanValue(String key, boolean defValue) {
        SharedPreferences sp = App.mContext.getSharedPreferences(SETTING,
                Context.MODE_PRIVATE);
        return sp.getBoolean(key, defValue);
    }

    /**
     * 取得SharedPreference中的string值
     */
    public static String getStringValue(String strKey, String strDefault) {
        SharedPreferences sp = App.mContext.getSharedPreferences(SETTING,
                Context.MODE_PRIVATE);
        return sp.getString(strKey, strDefault);
    }

    /**
     * 清除SharedPreference中数据
     */
    public static void clear() {
        // Removes every key in "share_data", including any stored under SHARED_PREFERENCE_TOKEN.
        SharedPreferences sp = App.mContext.getSharedPreferences(SETTING,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();

    }


    /**
     * 删除SharedPreference中的值
     */
    public static void remove(String key) {
        SharedPreferences sp = App.mContext.getSharedPreferences(SETTING,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.commit();
    }
}
