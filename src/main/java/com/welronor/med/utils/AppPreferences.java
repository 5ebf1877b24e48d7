/*
 * Wraps one private SharedPreferences file for string values. Writes go through apply, so they are
 * saved in the background and the method returns at once.
 */
package com.welronor.med.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values kept in the SharedPreferences file of the given name.
 */
public class AppPreferences {

    private SharedPreferences sharedPreferences;

    public AppPreferences(Context context, String name) {
        sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getData(String key) {
        // A missing key reads as the empty string, never as null.
        return sharedPreferences.getString(key, "");
    }

    public void SaveData(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public void clearData() {
        sharedPreferences.edit().clear().apply();
    }
}
