/*
 * Dagger factory for RejectTestResultRequestUseCase: create stores a HealthNetwork provider, and
 * get resolves it and hands the result to newInstance to build the use case.
 */
package co.rallaro.pass.health.data.network;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RejectTestResultRequestUseCase_Factory implements Factory<RejectTestResultRequestUseCase> {
  private final Provider<HealthNetwork> healthNetworkProvider;

  public RejectTestResultRequestUseCase_Factory(Provider<HealthNetwork> healthNetworkProvider) {
    this.healthNetworkProvider = healthNetworkProvider;
  }

  @Override
  public RejectTestResultRequestUseCase get() {
    // A fresh provider lookup happens on every call, so sharing is decided by the provider.
    return newInstance(healthNetworkProvider.get());
  }

  public static RejectTestResultRequestUseCase_Factory create(
      Provider<HealthNetwork> healthNetworkProvider) {
    return new RejectTestResultRequestUseCase_Factory(healthNetworkProvider);
  }

  public static RejectTestResultRequestUseCase newInstance(HealthNetwork healthNetwork) {
    return new RejectTestResultRequestUseCase(healthNetwork);
  }
}
