/*
 * Wraps one private preferences file for all keys. The typed setter picks the put method by the
 * value's runtime type, and getters read with fixed or caller-given defaults. Writes go through
 * apply, so memory updates at once and the disk write happens in the background.
 */
package com.velvetro.tangmimi.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's shared preferences, one file for every key. A missing key reads as "", 0 or false
 * unless the caller gives a default.
 */
public class SPUtils {

    private static final String FILE = "tangmimi";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** Stores a String, Integer, Float, Long or Boolean under key; a null value removes the key. */
    public static void setSharePre(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        // Checked first, since the last branch calls toString on the value.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Strings and any other type, e.g. a Double 2.5, are stored as their toString text
            // "2.5" and read back only as a String.
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public static String getStrSharePre(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static String getStringSharePre(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    /**
     * Reading a key stored under another type, e.g. a Long, throws ClassCastException, as
     * SharedPreferences does.
     */
    public static Integer getIntSharePre(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static Integer getIntSharePre(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static Float getFloatSharePre(Context context, String key, float defValue) {
        return prefs(context).getFloat(key, defValue);
    }

    public static void setBooleanSharePre(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanSharePre(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static boolean getBooleanSharePre(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    /**
     * Same effect as setSharePre with a null value.
     */
    public static void clearSharePreKey(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
