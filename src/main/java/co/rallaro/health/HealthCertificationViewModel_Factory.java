/*
 * Builds HealthCertificationViewModel instances for the dependency graph. The two providers are
 * held until get() runs. Each get() then resolves a MobileIdRepository and a DispatcherProvider
 * and passes them through newInstance to the constructor.
 */
package co.rallaro.health;

import co.rallaro.common.core.DispatcherProvider;
import co.rallaro.pxmobileid.core.MobileIdRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HealthCertificationViewModel_Factory implements Factory<HealthCertificationViewModel> {
  private final Provider<MobileIdRepository> mobileIdRepositoryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public HealthCertificationViewModel_Factory(
      Provider<MobileIdRepository> mobileIdRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.mobileIdRepositoryProvider = mobileIdRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public HealthCertificationViewModel get() {
    // Both providers are resolved on each call, in constructor order, so three get() calls produce
    // three separate view models, whatever the providers' scoping.
    return newInstance(mobileIdRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static HealthCertificationViewModel_Factory create(
      Provider<MobileIdRepository> mobileIdRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new HealthCertificationViewModel_Factory(mobileIdRepositoryProvider, dispatcherProvider);
  }

  /**
   * This static path lets callers that already hold both dependencies build the view model without
   * any providers.
   */
  public static HealthCertificationViewModel newInstance(MobileIdRepository mobileIdRepository,
      DispatcherProvider dispatcherProvider) {
    return new HealthCertificationViewModel(mobileIdRepository, dispatcherProvider);
  }
}
