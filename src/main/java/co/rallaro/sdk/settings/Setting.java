/*
 * Wraps one key of a SharedPreferences file as a typed value. get falls back to the default while
 * the key is absent, and set picks the editor method from the value's runtime type. A preference
 * listener, registered in the constructor, relays changes of this key to the setting's own
 * listener list.
 */
package co.rallaro.sdk.settings;

import android.content.SharedPreferences;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One SDK setting kept in shared preferences under its key, with a default used until it is set.
 * Listeners hear of every change of the stored value, whoever made it.
 */
public class Setting<T> {
    private final SharedPreferences preferences;
    private final String key;
    private final T defaultValue;
    private final CopyOnWriteArrayList<OnSettingChangeListener> listeners = new CopyOnWriteArrayList<>();
    // Kept here because SharedPreferences holds its listeners weakly.
    private final SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;

    public Setting(SharedPreferences preferences, String key, T defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
        this.preferenceListener = (prefs, changedKey) -> {
            // The preference listener hears every key of the file, so changes to other keys are
            // filtered out here.
            if (key.equals(changedKey)) {
                for (OnSettingChangeListener listener : listeners) {
                    listener.onSettingChanged(this);
                }
            }
        };
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener);
    }

    public String getKey() {
        return key;
    }

    @SuppressWarnings("unchecked")
    public T get() {
        // The unchecked cast is erased, so a value stored under this key with another type is
        // returned as is and fails only where the caller uses it as T.
        Object value = preferences.getAll().get(key);
        return value != null ? (T) value : defaultValue;
    }

    @SuppressWarnings("unchecked")
    public void set(T value) {
        SharedPreferences.Editor editor = preferences.edit();
        // Removing the key makes later get calls return the default again.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Set) {
            // The cast assumes a Set of strings, the only set type SharedPreferences stores.
            editor.putStringSet(key, (Set<String>) value);
        } else {
            // Any other type is stored as its toString text.
            editor.putString(key, value.toString());
        }
        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply();
    }

    public void registerOnSettingChangeListener(OnSettingChangeListener listener) {
        // addIfAbsent keeps a listener from being told twice when it registers twice.
        listeners.addIfAbsent(listener);
    }

    public void unregisterOnSettingChangeListener(OnSettingChangeListener listener) {
        listeners.remove(listener);
    }
}
