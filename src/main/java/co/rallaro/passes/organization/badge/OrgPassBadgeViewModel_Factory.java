/*
 * Builds OrgPassBadgeViewModel objects for Dagger: an instance holds a PassesRepository provider
 * and resolves it on each get, while the static newInstance builds the view model from a
 * repository the caller already has.
 */
package co.rallaro.passes.organization.badge;

import co.rallaro.passes.core.PassesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrgPassBadgeViewModel_Factory implements Factory<OrgPassBadgeViewModel> {
  private final Provider<PassesRepository> passesRepositoryProvider;

  public OrgPassBadgeViewModel_Factory(Provider<PassesRepository> passesRepositoryProvider) {
    this.passesRepositoryProvider = passesRepositoryProvider;
  }

  @Override
  public OrgPassBadgeViewModel get() {
    // The provider is queried again on every call and nothing is cached here, so each get returns
    // a new view model.
    return newInstance(passesRepositoryProvider.get());
  }

  public static OrgPassBadgeViewModel_Factory create(
      Provider<PassesRepository> passesRepositoryProvider) {
    return new OrgPassBadgeViewModel_Factory(passesRepositoryProvider);
  }

  public static OrgPassBadgeViewModel newInstance(PassesRepository passesRepository) {
    return new OrgPassBadgeViewModel(passesRepository);
  }
}
