/*
 * Builds FirstTimeUseViewModel instances by taking ProxyAppPreferences and PxTelemetry from their
 * providers and passing them to the view model's constructor. Each provider is called once per
 * instance, so whether two view models share these objects depends on the providers. newInstance
 * skips the providers for callers that already hold both values, and uses the same argument order.
 */
package co.rallaro.firsttimeuse;

import co.rallaro.core.ProxyAppPreferences;
import co.rallaro.telemetry.core.PxTelemetry;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirstTimeUseViewModel_Factory implements Factory<FirstTimeUseViewModel> {
  private final Provider<ProxyAppPreferences> proxyAppPreferencesProvider;

  private final Provider<PxTelemetry> telemetryProvider;

  public FirstTimeUseViewModel_Factory(
      Provider<ProxyAppPreferences> proxyAppPreferencesProvider,
      Provider<PxTelemetry> telemetryProvider) {
    this.proxyAppPreferencesProvider = proxyAppPreferencesProvider;
    this.telemetryProvider = telemetryProvider;
  }

  @Override
  public FirstTimeUseViewModel get() {
    return newInstance(proxyAppPreferencesProvider.get(), telemetryProvider.get());
  }

  public static FirstTimeUseViewModel_Factory create(
      Provider<ProxyAppPreferences> proxyAppPreferencesProvider,
      Provider<PxTelemetry> telemetryProvider) {
    return new FirstTimeUseViewModel_Factory(proxyAppPreferencesProvider, telemetryProvider);
  }

  public static FirstTimeUseViewModel newInstance(ProxyAppPreferences proxyAppPreferences,
      PxTelemetry telemetry) {
    return new FirstTimeUseViewModel(proxyAppPreferences, telemetry);
  }
}
