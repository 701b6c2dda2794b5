/*
 * Dagger factory for RejectVaccinationRequestUseCase: create keeps a HealthNetwork provider, and
 * each get resolves that provider and passes the HealthNetwork to newInstance.
 */
package co.rallaro.pass.health.data.network;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RejectVaccinationRequestUseCase_Factory implements Factory<RejectVaccinationRequestUseCase> {
  private final Provider<HealthNetwork> healthNetworkProvider;

  public RejectVaccinationRequestUseCase_Factory(Provider<HealthNetwork> healthNetworkProvider) {
    this.healthNetworkProvider = healthNetworkProvider;
  }

  @Override
  public RejectVaccinationRequestUseCase get() {
    return newInstance(healthNetworkProvider.get());
  }

  public static RejectVaccinationRequestUseCase_Factory create(
      Provider<HealthNetwork> healthNetworkProvider) {
    return new RejectVaccinationRequestUseCase_Factory(healthNetworkProvider);
  }

  /**
   * Static entry that builds the use case directly from a HealthNetwork, skipping the provider.
   */
  public static RejectVaccinationRequestUseCase newInstance(HealthNetwork healthNetwork) {
    return new RejectVaccinationRequestUseCase(healthNetwork);
  }
}
