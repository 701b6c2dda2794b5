/*
 * Builds AlertViewModel instances for Dagger by pulling a PxTelemetry from the stored provider and
 * handing it to the constructor through newInstance.
 */
package co.rallaro.alert;

import co.rallaro.telemetry.core.PxTelemetry;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlertViewModel_Factory implements Factory<AlertViewModel> {
  private final Provider<PxTelemetry> telemetryProvider;

  public AlertViewModel_Factory(Provider<PxTelemetry> telemetryProvider) {
    this.telemetryProvider = telemetryProvider;
  }

  @Override
  public AlertViewModel get() {
    // The telemetry is looked up on every call, so whether instances share it depends on how the
    // provider is scoped.
    return newInstance(telemetryProvider.get());
  }

  public static AlertViewModel_Factory create(Provider<PxTelemetry> telemetryProvider) {
    return new AlertViewModel_Factory(telemetryProvider);
  }

  public static AlertViewModel newInstance(PxTelemetry telemetry) {
    return new AlertViewModel(telemetry);
  }
}
