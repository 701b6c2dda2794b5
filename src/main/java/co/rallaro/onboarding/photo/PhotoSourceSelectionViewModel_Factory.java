/*
 * Builds PhotoSourceSelectionViewModel for Dagger. It keeps providers for UserRepository and
 * PxTelemetry, reads both on every get call, and hands them to the static newInstance, which does
 * the construction for both paths.
 */
package co.rallaro.onboarding.photo;

import co.rallaro.core.user.UserRepository;
import co.rallaro.telemetry.core.PxTelemetry;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoSourceSelectionViewModel_Factory implements Factory<PhotoSourceSelectionViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PxTelemetry> telemetryProvider;

  public PhotoSourceSelectionViewModel_Factory(
      Provider<UserRepository> userRepositoryProvider, Provider<PxTelemetry> telemetryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.telemetryProvider = telemetryProvider;
  }

  @Override
  public PhotoSourceSelectionViewModel get() {
    // The argument order must match newInstance: user repository first, telemetry second.
    return newInstance(userRepositoryProvider.get(), telemetryProvider.get());
  }

  public static PhotoSourceSelectionViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider, Provider<PxTelemetry> telemetryProvider) {
    return new PhotoSourceSelectionViewModel_Factory(userRepositoryProvider, telemetryProvider);
  }

  /**
   * Usable directly with ready dependencies, skipping the providers.
   */
  public static PhotoSourceSelectionViewModel newInstance(UserRepository userRepository,
      PxTelemetry telemetry) {
    return new PhotoSourceSelectionViewModel(userRepository, telemetry);
  }
}
