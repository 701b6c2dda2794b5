/*
 * Builds HomePassesRepository objects for Dagger from providers of the passes, health and
 * mobile-ID repositories. The providers are fixed at construction. get() resolves each one in
 * constructor order and delegates to newInstance, the single place that calls the repository's
 * constructor. create() is a static route to the factory constructor.
 */
package co.rallaro.core.passes;

import co.rallaro.pass.health.data.HealthRepository;
import co.rallaro.passes.core.PassesRepository;
import co.rallaro.pxmobileid.core.MobileIdRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomePassesRepository_Factory implements Factory<HomePassesRepository> {
  private final Provider<PassesRepository> passesRepositoryProvider;

  private final Provider<HealthRepository> healthRepositoryProvider;

  private final Provider<MobileIdRepository> mobileIdRepositoryProvider;

  public HomePassesRepository_Factory(Provider<PassesRepository> passesRepositoryProvider,
      Provider<HealthRepository> healthRepositoryProvider,
      Provider<MobileIdRepository> mobileIdRepositoryProvider) {
    this.passesRepositoryProvider = passesRepositoryProvider;
    this.healthRepositoryProvider = healthRepositoryProvider;
    this.mobileIdRepositoryProvider = mobileIdRepositoryProvider;
  }

  @Override
  public HomePassesRepository get() {
    // The providers are resolved on every call, so each repository built here gets whatever
    // instances the providers return at that moment.
    return newInstance(passesRepositoryProvider.get(), healthRepositoryProvider.get(), mobileIdRepositoryProvider.get());
  }

  public static HomePassesRepository_Factory create(
      Provider<PassesRepository> passesRepositoryProvider,
      Provider<HealthRepository> healthRepositoryProvider,
      Provider<MobileIdRepository> mobileIdRepositoryProvider) {
    return new HomePassesRepository_Factory(passesRepositoryProvider, healthRepositoryProvider, mobileIdRepositoryProvider);
  }

  public static HomePassesRepository newInstance(PassesRepository passesRepository,
      HealthRepository healthRepository, MobileIdRepository mobileIdRepository) {
    // Keep this parameter list in step with the HomePassesRepository constructor, since both get()
    // and direct callers go through it.
    return new HomePassesRepository(passesRepository, healthRepository, mobileIdRepository);
  }
}
