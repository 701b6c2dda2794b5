/*
 * Builds OrgPassSitesViewModel objects for Dagger: an instance keeps a PassesRepository provider
 * and resolves it on each get, while the static newInstance takes a repository the caller already
 * holds.
 */
package co.rallaro.passes.organization.sites;

import co.rallaro.passes.core.PassesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrgPassSitesViewModel_Factory implements Factory<OrgPassSitesViewModel> {
  private final Provider<PassesRepository> passesRepositoryProvider;

  public OrgPassSitesViewModel_Factory(Provider<PassesRepository> passesRepositoryProvider) {
    this.passesRepositoryProvider = passesRepositoryProvider;
  }

  @Override
  public OrgPassSitesViewModel get() {
    // The provider is asked again on every call and nothing is cached here, so each get yields a
    // new view model.
    return newInstance(passesRepositoryProvider.get());
  }

  public static OrgPassSitesViewModel_Factory create(
      Provider<PassesRepository> passesRepositoryProvider) {
    return new OrgPassSitesViewModel_Factory(passesRepositoryProvider);
  }

  public static OrgPassSitesViewModel newInstance(PassesRepository passesRepository) {
    return new OrgPassSitesViewModel(passesRepository);
  }
}
