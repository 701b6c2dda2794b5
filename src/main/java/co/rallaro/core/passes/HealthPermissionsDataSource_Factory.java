/*
 * Builds HealthPermissionsDataSource objects for Dagger. It holds one provider of
 * PassesRepository, resolves it again on each get(), and passes the repository to the data
 * source's constructor through newInstance.
 */
package co.rallaro.core.passes;

import co.rallaro.passes.core.PassesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HealthPermissionsDataSource_Factory implements Factory<HealthPermissionsDataSource> {
  private final Provider<PassesRepository> passesRepositoryProvider;

  public HealthPermissionsDataSource_Factory(Provider<PassesRepository> passesRepositoryProvider) {
    this.passesRepositoryProvider = passesRepositoryProvider;
  }

  @Override
  public HealthPermissionsDataSource get() {
    return newInstance(passesRepositoryProvider.get());
  }

  public static HealthPermissionsDataSource_Factory create(
      Provider<PassesRepository> passesRepositoryProvider) {
    return new HealthPermissionsDataSource_Factory(passesRepositoryProvider);
  }

  public static HealthPermissionsDataSource newInstance(
      PassesRepository passesRepository) {
    // Taking a plain repository rather than a provider lets tests or manual wiring build the data
    // source directly.
    return new HealthPermissionsDataSource(passesRepository);
  }
}
