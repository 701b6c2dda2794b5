package co.rallaro.sdk.settings;

/**
 * Told when a setting's stored value changes.
 */
public interface OnSettingChangeListener {
    void onSettingChanged(Setting<?> setting);
}
