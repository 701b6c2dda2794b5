/*
 * Builds TestResultViewViewModel objects for Dagger from one HealthRepository provider. create
 * stores the provider without resolving it, and each get resolves it once before constructing a
 * new view model through newInstance.
 */
package co.rallaro.health.testResult;

import co.rallaro.pass.health.data.HealthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TestResultViewViewModel_Factory implements Factory<TestResultViewViewModel> {
  private final Provider<HealthRepository> healthRepositoryProvider;

  public TestResultViewViewModel_Factory(Provider<HealthRepository> healthRepositoryProvider) {
    this.healthRepositoryProvider = healthRepositoryProvider;
  }

  @Override
  public TestResultViewViewModel get() {
    // The provider is resolved on every call, so any sharing of the repository comes from that
    // provider's own scope and not from this factory.
    return newInstance(healthRepositoryProvider.get());
  }

  public static TestResultViewViewModel_Factory create(
      Provider<HealthRepository> healthRepositoryProvider) {
    return new TestResultViewViewModel_Factory(healthRepositoryProvider);
  }

  public static TestResultViewViewModel newInstance(HealthRepository healthRepository) {
    return new TestResultViewViewModel(healthRepository);
  }
}
