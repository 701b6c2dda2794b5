// Stand-in for the Instabug SDK (com.instabug): its persisted settings (first-seen time, last app version).
package com.instabug.library.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.instabug.library.Instabug;

public final class SettingsManager {
    private static final String FILE = "instabug_settings";
    private static final String KEY_LAST_APP_VERSION = "last_app_version";
    private static final String KEY_FIRST_SEEN = "first_seen";
    private static SettingsManager instance;

    private SettingsManager() { }

    public static synchronized SettingsManager getInstance() {
        if (instance == null) {
            instance = new SettingsManager();
        }
        return instance;
    }

    public String getLastAppVersion() {
        SharedPreferences prefs = prefs();
        return prefs == null ? null : prefs.getString(KEY_LAST_APP_VERSION, null);
    }

    public void setLastAppVersion(String version) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(KEY_LAST_APP_VERSION, version).apply();
        }
    }

    public void setFirstSeen(long firstSeen) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putLong(KEY_FIRST_SEEN, firstSeen).apply();
        }
    }

    private static SharedPreferences prefs() {
        Context context = Instabug.getApplicationContext();
        return context == null ? null : context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }
}
