/*
 * Dagger factory for UploadTestFileRequestUseCase that holds a HealthNetwork provider from create
 * and, on get, resolves it and builds the use case through newInstance.
 */
package co.rallaro.pass.health.data.network;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadTestFileRequestUseCase_Factory implements Factory<UploadTestFileRequestUseCase> {
  private final Provider<HealthNetwork> healthNetworkProvider;

  public UploadTestFileRequestUseCase_Factory(Provider<HealthNetwork> healthNetworkProvider) {
    this.healthNetworkProvider = healthNetworkProvider;
  }

  @Override
  public UploadTestFileRequestUseCase get() {
    // Resolves the provider anew on each call, so its scope decides whether instances repeat.
    return newInstance(healthNetworkProvider.get());
  }

  public static UploadTestFileRequestUseCase_Factory create(
      Provider<HealthNetwork> healthNetworkProvider) {
    return new UploadTestFileRequestUseCase_Factory(healthNetworkProvider);
  }

  public static UploadTestFileRequestUseCase newInstance(HealthNetwork healthNetwork) {
    return new UploadTestFileRequestUseCase(healthNetwork);
  }
}
