/*
 * Dagger factory that builds an AcceptTestResultAutoShareRequestUseCase from a HealthNetwork
 * provider. create wraps the provider in a factory, and get pulls a HealthNetwork from it and
 * passes it to newInstance.
 */
package co.rallaro.pass.health.data.network;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AcceptTestResultAutoShareRequestUseCase_Factory implements Factory<AcceptTestResultAutoShareRequestUseCase> {
  private final Provider<HealthNetwork> healthNetworkProvider;

  public AcceptTestResultAutoShareRequestUseCase_Factory(
      Provider<HealthNetwork> healthNetworkProvider) {
    this.healthNetworkProvider = healthNetworkProvider;
  }

  @Override
  public AcceptTestResultAutoShareRequestUseCase get() {
    // Asks the provider on each call, so whether instances are shared depends on the provider's
    // scope, not on this factory.
    return newInstance(healthNetworkProvider.get());
  }

  public static AcceptTestResultAutoShareRequestUseCase_Factory create(
      Provider<HealthNetwork> healthNetworkProvider) {
    return new AcceptTestResultAutoShareRequestUseCase_Factory(healthNetworkProvider);
  }

  public static AcceptTestResultAutoShareRequestUseCase newInstance(HealthNetwork healthNetwork) {
    return new AcceptTestResultAutoShareRequestUseCase(healthNetwork);
  }
}
