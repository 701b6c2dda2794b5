/*
 * Supplies AlertableViewModel objects to Dagger from three providers: a status event repository, a
 * user repository and telemetry. The create method wraps the providers into a factory without
 * resolving any of them. Each get call then resolves all three, in constructor order, and passes
 * them to newInstance. newInstance can also be called directly with ready-made dependencies, which
 * bypasses the providers.
 */
package co.rallaro.alert;

import co.rallaro.core.status.StatusEventRepository;
import co.rallaro.core.user.UserRepository;
import co.rallaro.telemetry.core.PxTelemetry;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlertableViewModel_Factory implements Factory<AlertableViewModel> {
  /**
   * Kept as providers rather than values so that nothing is resolved until get is called.
   */
  private final Provider<StatusEventRepository> eventRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PxTelemetry> telemetryProvider;

  public AlertableViewModel_Factory(Provider<StatusEventRepository> eventRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<PxTelemetry> telemetryProvider) {
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.telemetryProvider = telemetryProvider;
  }

  @Override
  public AlertableViewModel get() {
    // All three providers are resolved on every call, so a new view model may receive new or
    // shared dependencies depending on each provider's scope.
    return newInstance(eventRepositoryProvider.get(), userRepositoryProvider.get(), telemetryProvider.get());
  }

  public static AlertableViewModel_Factory create(
      Provider<StatusEventRepository> eventRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<PxTelemetry> telemetryProvider) {
    return new AlertableViewModel_Factory(eventRepositoryProvider, userRepositoryProvider, telemetryProvider);
  }

  public static AlertableViewModel newInstance(StatusEventRepository eventRepository,
      UserRepository userRepository, PxTelemetry telemetry) {
    return new AlertableViewModel(eventRepository, userRepository, telemetry);
  }
}
