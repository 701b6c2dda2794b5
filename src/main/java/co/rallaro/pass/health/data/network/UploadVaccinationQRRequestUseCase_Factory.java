/*
 * Dagger factory for UploadVaccinationQRRequestUseCase: create stores a HealthNetwork provider,
 * and get resolves it and passes the result to newInstance to build the use case.
 */
package co.rallaro.pass.health.data.network;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadVaccinationQRRequestUseCase_Factory implements Factory<UploadVaccinationQRRequestUseCase> {
  private final Provider<HealthNetwork> healthNetworkProvider;

  public UploadVaccinationQRRequestUseCase_Factory(
      Provider<HealthNetwork> healthNetworkProvider) {
    this.healthNetworkProvider = healthNetworkProvider;
  }

  @Override
  public UploadVaccinationQRRequestUseCase get() {
    // Each call asks the provider again, so instance sharing follows the provider's own scope.
    return newInstance(healthNetworkProvider.get());
  }

  public static UploadVaccinationQRRequestUseCase_Factory create(
      Provider<HealthNetwork> healthNetworkProvider) {
    return new UploadVaccinationQRRequestUseCase_Factory(healthNetworkProvider);
  }

  public static UploadVaccinationQRRequestUseCase newInstance(HealthNetwork healthNetwork) {
    return new UploadVaccinationQRRequestUseCase(healthNetwork);
  }
}
