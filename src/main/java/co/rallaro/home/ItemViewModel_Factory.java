/*
 * Builds ItemViewModel for Dagger from four providers: dispatcher provider, telemetry, health
 * repository and the existing pass list use case. The constructor and create() only store them;
 * each get() resolves all four, in that order, and passes the values to newInstance, so every call
 * returns a new view model.
 */
package co.rallaro.home;

import co.rallaro.common.core.DispatcherProvider;
import co.rallaro.pass.health.data.HealthRepository;
import co.rallaro.telemetry.core.PxTelemetry;
import co.rallaro.telemetry.health.GenerateExistingPassListUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ItemViewModel_Factory implements Factory<ItemViewModel> {
  /**
   * Fields hold providers, not values, so each get() call fetches the dependencies again.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<PxTelemetry> telemetryProvider;

  private final Provider<HealthRepository> healthRepositoryProvider;

  private final Provider<GenerateExistingPassListUseCase> generateExistingPassListUseCaseProvider;

  public ItemViewModel_Factory(Provider<DispatcherProvider> dispatcherProvider,
      Provider<PxTelemetry> telemetryProvider,
      Provider<HealthRepository> healthRepositoryProvider,
      Provider<GenerateExistingPassListUseCase> generateExistingPassListUseCaseProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.telemetryProvider = telemetryProvider;
    this.healthRepositoryProvider = healthRepositoryProvider;
    this.generateExistingPassListUseCaseProvider = generateExistingPassListUseCaseProvider;
  }

  @Override
  public ItemViewModel get() {
    // Arguments are evaluated left to right; an exception from any provider stops the call before
    // ItemViewModel is constructed.
    return newInstance(dispatcherProvider.get(), telemetryProvider.get(), healthRepositoryProvider.get(), generateExistingPassListUseCaseProvider.get());
  }

  public static ItemViewModel_Factory create(
      Provider<DispatcherProvider> dispatcherProvider, Provider<PxTelemetry> telemetryProvider,
      Provider<HealthRepository> healthRepositoryProvider,
      Provider<GenerateExistingPassListUseCase> generateExistingPassListUseCaseProvider) {
    return new ItemViewModel_Factory(dispatcherProvider, telemetryProvider, healthRepositoryProvider, generateExistingPassListUseCaseProvider);
  }

  /**
   * Parameter order follows the ItemViewModel constructor and matches the provider order in get();
   * a dependency change has to be mirrored in the fields, constructor, create and get.
   */
  public static ItemViewModel newInstance(DispatcherProvider dispatcher, PxTelemetry telemetry,
      HealthRepository healthRepository,
      GenerateExistingPassListUseCase generateExistingPassListUseCase) {
    return new ItemViewModel(dispatcher, telemetry, healthRepository, generateExistingPassListUseCase);
  }
}
