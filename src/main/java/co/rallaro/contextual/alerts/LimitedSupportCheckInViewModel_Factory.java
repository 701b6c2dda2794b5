/*
 * Dagger factory that creates a LimitedSupportCheckInViewModel from a HealthRepository supplied by
 * an injected provider.
 */
package co.rallaro.contextual.alerts;

import co.rallaro.pass.health.data.HealthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LimitedSupportCheckInViewModel_Factory implements Factory<LimitedSupportCheckInViewModel> {
  private final Provider<HealthRepository> healthRepositoryProvider;

  public LimitedSupportCheckInViewModel_Factory(
      Provider<HealthRepository> healthRepositoryProvider) {
    this.healthRepositoryProvider = healthRepositoryProvider;
  }

  @Override
  public LimitedSupportCheckInViewModel get() {
    // The repository is requested on each get, so a new view model is built every time and shares
    // the repository only if its provider is scoped.
    return newInstance(healthRepositoryProvider.get());
  }

  public static LimitedSupportCheckInViewModel_Factory create(
      Provider<HealthRepository> healthRepositoryProvider) {
    return new LimitedSupportCheckInViewModel_Factory(healthRepositoryProvider);
  }

  /**
   * Direct constructor call, usable without providers when a HealthRepository instance is already
   * at hand.
   */
  public static LimitedSupportCheckInViewModel newInstance(HealthRepository healthRepository) {
    return new LimitedSupportCheckInViewModel(healthRepository);
  }
}
