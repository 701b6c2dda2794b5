/*
 * Dagger factory for UploadVaccinationFileRequestUseCase: create wraps a HealthNetwork provider,
 * and get resolves it and forwards the HealthNetwork to newInstance, which constructs the use
 * case.
 */
package co.rallaro.pass.health.data.network;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadVaccinationFileRequestUseCase_Factory implements Factory<UploadVaccinationFileRequestUseCase> {
  private final Provider<HealthNetwork> healthNetworkProvider;

  public UploadVaccinationFileRequestUseCase_Factory(
      Provider<HealthNetwork> healthNetworkProvider) {
    this.healthNetworkProvider = healthNetworkProvider;
  }

  @Override
  public UploadVaccinationFileRequestUseCase get() {
    return newInstance(healthNetworkProvider.get());
  }

  public static UploadVaccinationFileRequestUseCase_Factory create(
      Provider<HealthNetwork> healthNetworkProvider) {
    return new UploadVaccinationFileRequestUseCase_Factory(healthNetworkProvider);
  }

  /**
   * Lets callers that already hold a HealthNetwork build the use case without going through a
   * provider.
   */
  public static UploadVaccinationFileRequestUseCase newInstance(HealthNetwork healthNetwork) {
    return new UploadVaccinationFileRequestUseCase(healthNetwork);
  }
}
