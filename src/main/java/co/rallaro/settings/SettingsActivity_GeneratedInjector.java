/*
 * An entry point through which a SettingsActivity has its members injected.
 */
package co.rallaro.settings;

public interface SettingsActivity_GeneratedInjector {
  void injectSettingsActivity(SettingsActivity settingsActivity);
}
