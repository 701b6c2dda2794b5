/*
 * Creates HealthPassSetupFlowViewModel objects for Dagger from one Provider of HealthRepository.
 * The create() method wraps a provider in a new factory. The get() method resolves the repository
 * and passes it to newInstance(), which calls the constructor directly.
 */
package co.rallaro.health;

import co.rallaro.pass.health.data.HealthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HealthPassSetupFlowViewModel_Factory implements Factory<HealthPassSetupFlowViewModel> {
  private final Provider<HealthRepository> healthRepositoryProvider;

  public HealthPassSetupFlowViewModel_Factory(
      Provider<HealthRepository> healthRepositoryProvider) {
    this.healthRepositoryProvider = healthRepositoryProvider;
  }

  @Override
  public HealthPassSetupFlowViewModel get() {
    // The provider is asked on every call, so repository sharing depends on that binding's scope.
    return newInstance(healthRepositoryProvider.get());
  }

  public static HealthPassSetupFlowViewModel_Factory create(
      Provider<HealthRepository> healthRepositoryProvider) {
    return new HealthPassSetupFlowViewModel_Factory(healthRepositoryProvider);
  }

  public static HealthPassSetupFlowViewModel newInstance(HealthRepository healthRepository) {
    return new HealthPassSetupFlowViewModel(healthRepository);
  }
}
