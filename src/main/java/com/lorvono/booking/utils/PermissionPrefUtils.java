/*
 * Keeps one boolean flag in its own PermissionValues preferences file, separate from LoginValues;
 * isFirstTimeLogin reports true until putFirstTimeLogin has stored a value.
 */
package com.lorvono.booking.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

@SuppressLint("CommitPrefEdits")
public class PermissionPrefUtils {

    public SharedPreferences.Editor editor;
    private SharedPreferences sharedPreferences;
    //Is First Time Login
    public static String IS_FIRST_TIME_USER = "is_first_time_permission";

    public PermissionPrefUtils(Context context) {
        sharedPreferences = context.getSharedPreferences("PermissionValues", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.apply();
    }

    public boolean isFirstTimeLogin() {
        return sharedPreferences.getBoolean(IS_FIRST_TIME_USER, true);
    }

    public void putFirstTimeLogin(boolean isFirstTimeLogin) {
        editor.putBoolean(IS_FIRST_TIME_USER, isFirstTimeLogin);
        // commit writes synchronously, so the next isFirstTimeLogin call, from this or any other
        // instance, sees the new value.
        editor.commit();
    }

}
