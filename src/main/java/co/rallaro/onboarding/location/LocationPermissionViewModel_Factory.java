/*
 * Builds LocationPermissionViewModel instances for Dagger. The factory keeps a provider of
 * StatusEventRepository, asks it for a value on each get call, and passes that value to the view
 * model constructor.
 */
package co.rallaro.onboarding.location;

import co.rallaro.core.status.StatusEventRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationPermissionViewModel_Factory implements Factory<LocationPermissionViewModel> {
  private final Provider<StatusEventRepository> statusEventRepositoryProvider;

  public LocationPermissionViewModel_Factory(
      Provider<StatusEventRepository> statusEventRepositoryProvider) {
    this.statusEventRepositoryProvider = statusEventRepositoryProvider;
  }

  @Override
  public LocationPermissionViewModel get() {
    // The provider is read here rather than in the constructor, so the repository is resolved each
    // time a view model is built.
    return newInstance(statusEventRepositoryProvider.get());
  }

  public static LocationPermissionViewModel_Factory create(
      Provider<StatusEventRepository> statusEventRepositoryProvider) {
    return new LocationPermissionViewModel_Factory(statusEventRepositoryProvider);
  }

  /**
   * Static path for callers that already hold a repository, which skips the provider.
   */
  public static LocationPermissionViewModel newInstance(
      StatusEventRepository statusEventRepository) {
    return new LocationPermissionViewModel(statusEventRepository);
  }
}
