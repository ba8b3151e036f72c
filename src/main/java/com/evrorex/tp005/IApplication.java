/*
 * Application subclass that on creation publishes itself through a static accessor, opens the
 * private tp005 preferences file and initialises the shared image loader, then reads and writes
 * string and boolean values in that file.
 */
package com.evrorex.tp005;

import android.app.Application;
import android.content.SharedPreferences;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application: holds the shared image loader and the stored values of the logged-in user.
 */
public class IApplication extends Application {
    private static IApplication instance;
    public ImageLoader imageLoader;
    private SharedPreferences preferences;

    /**
     * Returns null until onCreate has run.
     */
    public static IApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        preferences = getSharedPreferences("tp005", MODE_PRIVATE);
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
    }

    /**
     * A missing key reads as an empty string here, and as false in getBooleanValue.
     */
    public String getStrValue(String key) {
        return preferences.getString(key, "");
    }

    public boolean getBooleanValue(String key) {
        return preferences.getBoolean(key, false);
    }

    /** A null value clears the key. */
    public void saveValue(String key, String value) {
        if (value == null) {
            // Removing the key rather than storing null means a later getStrValue returns the
            // empty-string default.
            preferences.edit().remove(key).apply();
        } else {
            preferences.edit().putString(key, value).apply();
        }
    }

    public void saveValue(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
