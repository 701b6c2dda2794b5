/*
 * Builds ExpressModeAlertViewModel instances for Dagger from two providers, one for telemetry and
 * one for the express-mode check use case. The create method stores the providers without
 * resolving them. On each get call, both are resolved in the constructor's parameter order and
 * passed to newInstance, which performs the actual construction.
 */
package co.rallaro.alert.expressmode;

import co.rallaro.settings.CheckExpressModeUseCase;
import co.rallaro.telemetry.core.PxTelemetry;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExpressModeAlertViewModel_Factory implements Factory<ExpressModeAlertViewModel> {
  private final Provider<PxTelemetry> telemetryProvider;

  /**
   * Held alongside the telemetry provider; both are resolved only when get runs, never in the
   * constructor.
   */
  private final Provider<CheckExpressModeUseCase> expressModeUseCaseProvider;

  public ExpressModeAlertViewModel_Factory(Provider<PxTelemetry> telemetryProvider,
      Provider<CheckExpressModeUseCase> expressModeUseCaseProvider) {
    this.telemetryProvider = telemetryProvider;
    this.expressModeUseCaseProvider = expressModeUseCaseProvider;
  }

  @Override
  public ExpressModeAlertViewModel get() {
    // Each call resolves fresh values from both providers; instances share a dependency only when
    // the provider behind it is scoped.
    return newInstance(telemetryProvider.get(), expressModeUseCaseProvider.get());
  }

  public static ExpressModeAlertViewModel_Factory create(Provider<PxTelemetry> telemetryProvider,
      Provider<CheckExpressModeUseCase> expressModeUseCaseProvider) {
    return new ExpressModeAlertViewModel_Factory(telemetryProvider, expressModeUseCaseProvider);
  }

  public static ExpressModeAlertViewModel newInstance(PxTelemetry telemetry,
      CheckExpressModeUseCase expressModeUseCase) {
    return new ExpressModeAlertViewModel(telemetry, expressModeUseCase);
  }
}
