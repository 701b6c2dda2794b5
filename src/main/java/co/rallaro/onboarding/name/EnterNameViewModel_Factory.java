/*
 * Builds EnterNameViewModel for Dagger from two providers, a UserRepository and a PxTelemetry.
 * Both are read on each get call and passed to the constructor in that order.
 */
package co.rallaro.onboarding.name;

import co.rallaro.core.user.UserRepository;
import co.rallaro.telemetry.core.PxTelemetry;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnterNameViewModel_Factory implements Factory<EnterNameViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PxTelemetry> telemetryProvider;

  public EnterNameViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<PxTelemetry> telemetryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.telemetryProvider = telemetryProvider;
  }

  @Override
  public EnterNameViewModel get() {
    // Both providers are queried per call, user repository first, so each new view model gets
    // whatever the providers return at that moment.
    return newInstance(userRepositoryProvider.get(), telemetryProvider.get());
  }

  public static EnterNameViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider, Provider<PxTelemetry> telemetryProvider) {
    return new EnterNameViewModel_Factory(userRepositoryProvider, telemetryProvider);
  }

  /**
   * Static entry for callers that already hold both dependencies.
   */
  public static EnterNameViewModel newInstance(UserRepository userRepository,
      PxTelemetry telemetry) {
    return new EnterNameViewModel(userRepository, telemetry);
  }
}
