/*
 * Stores and reads single values in a private SharedPreferences file named by the caller. setParam
 * picks the put method from the runtime type of the value, and getParam picks the get method from
 * the type of the default. A value must therefore be read back with a default of the same type it
 * was written with.
 */
package com.app.shanjiang.tool;

import android.content.Context;
import android.content.SharedPreferences;

/** Typed access to a named SharedPreferences file; the default value's type picks the getter. */
public class SpUtil {

    public static void setParam(Context context, String key, Object value, String fileName) {
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other value, including Double, is stored as a string through toString; for
            // example 1.5d is stored as "1.5".
            editor.putString(key, value == null ? null : value.toString());
        }
        // commit writes synchronously and blocks the calling thread until the write finishes.
        editor.commit();
    }

    public static Object getParam(Context context, String key, Object defaultValue, String fileName) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // Any other default, including null, is read as a String; a default of another non-String
        // type fails at this cast.
        return sp.getString(key, (String) defaultValue);
    }
}
