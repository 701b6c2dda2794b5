// Stand-in for Tray (net.grandcentrix.tray): the app's preferences, kept in a SharedPreferences file and written synchronously.
package net.grandcentrix.tray;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
    private static final String FILE = "tray_app_preferences";

    private final SharedPreferences prefs;

    public AppPreferences(Context context) {
        // Tray keeps its values behind a ContentProvider, so every process of the app sees each
        // write. This stub uses a plain SharedPreferences file, which each process caches for
        // itself, so a write made in one process may not show up in another.
        prefs = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public boolean put(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }

    public boolean put(String key, boolean value) {
        return prefs.edit().putBoolean(key, value).commit();
    }

    public boolean put(String key, long value) {
        return prefs.edit().putLong(key, value).commit();
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public boolean remove(String key) {
        return prefs.edit().remove(key).commit();
    }
}
