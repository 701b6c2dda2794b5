/*
 * Dagger Factory that builds SettingsImpl from a SignalSetting provider and an
 * AutoLogReportingSetting provider. get reads both providers and passes the values to newInstance,
 * which calls the SettingsImpl constructor, so each call yields a new SettingsImpl.
 */
package co.rallaro.sdkclient.settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsImpl_Factory implements Factory<SettingsImpl> {
  private final Provider<SignalSetting> signalProvider;

  private final Provider<AutoLogReportingSetting> autoLogReportingProvider;

  public SettingsImpl_Factory(Provider<SignalSetting> signalProvider,
      Provider<AutoLogReportingSetting> autoLogReportingProvider) {
    this.signalProvider = signalProvider;
    this.autoLogReportingProvider = autoLogReportingProvider;
  }

  @Override
  public SettingsImpl get() {
    // The signal setting is passed before the auto-log-reporting setting, matching the
    // SettingsImpl constructor.
    return newInstance(signalProvider.get(), autoLogReportingProvider.get());
  }

  public static SettingsImpl_Factory create(Provider<SignalSetting> signalProvider,
      Provider<AutoLogReportingSetting> autoLogReportingProvider) {
    return new SettingsImpl_Factory(signalProvider, autoLogReportingProvider);
  }

  /**
   * Lets callers that already hold both settings build a SettingsImpl without going through
   * providers.
   */
  public static SettingsImpl newInstance(SignalSetting signal,
      AutoLogReportingSetting autoLogReporting) {
    return new SettingsImpl(signal, autoLogReporting);
  }
}
