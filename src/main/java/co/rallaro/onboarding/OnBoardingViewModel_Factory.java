/*
 * Builds OnBoardingViewModel instances for Dagger from providers of the user repository, a
 * CommStateProvider and PxTelemetry. get() resolves all three providers on each call and forwards
 * them to newInstance, which invokes the constructor; create() only wraps the providers in a new
 * factory.
 */
package co.rallaro.onboarding;

import co.rallaro.core.CommStateProvider;
import co.rallaro.core.user.UserRepository;
import co.rallaro.telemetry.core.PxTelemetry;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingViewModel_Factory implements Factory<OnBoardingViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CommStateProvider> commStateProvider;

  private final Provider<PxTelemetry> telemetryProvider;

  public OnBoardingViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<CommStateProvider> commStateProvider, Provider<PxTelemetry> telemetryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.commStateProvider = commStateProvider;
    this.telemetryProvider = telemetryProvider;
  }

  /**
   * Nothing is cached here: every call yields a new view model built from whatever the providers
   * return at that moment.
   */
  @Override
  public OnBoardingViewModel get() {
    return newInstance(userRepositoryProvider.get(), commStateProvider.get(), telemetryProvider.get());
  }

  public static OnBoardingViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<CommStateProvider> commStateProvider, Provider<PxTelemetry> telemetryProvider) {
    return new OnBoardingViewModel_Factory(userRepositoryProvider, commStateProvider, telemetryProvider);
  }

  /**
   * Arguments are forwarded in constructor order: user repository, comm state provider, then
   * telemetry.
   */
  public static OnBoardingViewModel newInstance(UserRepository userRepository,
      CommStateProvider commStateProvider, PxTelemetry telemetry) {
    return new OnBoardingViewModel(userRepository, commStateProvider, telemetry);
  }
}
