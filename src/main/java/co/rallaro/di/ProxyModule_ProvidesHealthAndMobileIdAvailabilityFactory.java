/*
 * Builds a HealthAndMobileIdAvailabilityProvider from a HealthRepository and a MobileIdRepository.
 * get() resolves both repositories, health first, then passes them to the static provide method,
 * which calls ProxyModule.providesHealthAndMobileIdAvailability and throws if it returns null. The
 * constructor and create() only keep the providers, so neither repository is touched until get()
 * runs.
 */
package co.rallaro.di;

import co.rallaro.pass.health.data.HealthRepository;
import co.rallaro.passes.core.HealthAndMobileIdAvailabilityProvider;
import co.rallaro.pxmobileid.core.MobileIdRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProxyModule_ProvidesHealthAndMobileIdAvailabilityFactory implements Factory<HealthAndMobileIdAvailabilityProvider> {
  private final Provider<HealthRepository> healthRepositoryProvider;

  private final Provider<MobileIdRepository> mobileIdRepositoryProvider;

  public ProxyModule_ProvidesHealthAndMobileIdAvailabilityFactory(
      Provider<HealthRepository> healthRepositoryProvider,
      Provider<MobileIdRepository> mobileIdRepositoryProvider) {
    this.healthRepositoryProvider = healthRepositoryProvider;
    this.mobileIdRepositoryProvider = mobileIdRepositoryProvider;
  }

  @Override
  public HealthAndMobileIdAvailabilityProvider get() {
    // Both providers are asked on each call, so building this object always needs both
    // repositories available.
    return providesHealthAndMobileIdAvailability(healthRepositoryProvider.get(), mobileIdRepositoryProvider.get());
  }

  public static ProxyModule_ProvidesHealthAndMobileIdAvailabilityFactory create(
      Provider<HealthRepository> healthRepositoryProvider,
      Provider<MobileIdRepository> mobileIdRepositoryProvider) {
    return new ProxyModule_ProvidesHealthAndMobileIdAvailabilityFactory(healthRepositoryProvider, mobileIdRepositoryProvider);
  }

  public static HealthAndMobileIdAvailabilityProvider providesHealthAndMobileIdAvailability(
      HealthRepository healthRepository, MobileIdRepository mobileIdRepository) {
    // Argument order follows ProxyModule's method: the health repository, then the mobile ID
    // repository.
    return Preconditions.checkNotNullFromProvides(ProxyModule.INSTANCE.providesHealthAndMobileIdAvailability(healthRepository, mobileIdRepository));
  }
}
