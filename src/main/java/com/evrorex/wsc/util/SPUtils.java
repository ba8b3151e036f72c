/*
 * Stores login values as strings in the private sp_user file, each setter applying one key
 * asynchronously; clear empties the whole file.
 */
package com.evrorex.wsc.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The login state in its own preferences file: login flag, user id and username.
 */
public class SPUtils {
    private static final String NAME = "sp_user";
    private final SharedPreferences preferences;

    public SPUtils(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public void setIslogin(String islogin) {
        preferences.edit().putString("islogin", islogin).apply();
    }

    public void setUser_id(String user_id) {
        preferences.edit().putString("user_id", user_id).apply();
    }

    public void setUsername(String username) {
        preferences.edit().putString("username", username).apply();
    }

    public void clear(Context context) {
        // Uses the context argument, not the constructor's, but the same file name, so the same
        // values are removed.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
