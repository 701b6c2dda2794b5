/*
 * Builds HealthPassSetupViewModel instances for the dependency graph. create wraps a
 * HealthRepository provider, and each get call pulls a repository from it and hands it to
 * newInstance, which calls the view model constructor.
 */
package co.rallaro.pass.health.setup;

import co.rallaro.pass.health.data.HealthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HealthPassSetupViewModel_Factory implements Factory<HealthPassSetupViewModel> {
  private final Provider<HealthRepository> healthRepositoryProvider;

  public HealthPassSetupViewModel_Factory(Provider<HealthRepository> healthRepositoryProvider) {
    this.healthRepositoryProvider = healthRepositoryProvider;
  }

  @Override
  public HealthPassSetupViewModel get() {
    // The provider is queried on every call, so whether view models share one repository depends
    // on how HealthRepository is scoped.
    return newInstance(healthRepositoryProvider.get());
  }

  public static HealthPassSetupViewModel_Factory create(
      Provider<HealthRepository> healthRepositoryProvider) {
    return new HealthPassSetupViewModel_Factory(healthRepositoryProvider);
  }

  public static HealthPassSetupViewModel newInstance(HealthRepository healthRepository) {
    return new HealthPassSetupViewModel(healthRepository);
  }
}
