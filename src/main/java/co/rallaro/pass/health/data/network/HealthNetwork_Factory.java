/*
 * Dagger factory that builds a HealthNetwork around a HealthApi; create wraps a provider, get
 * resolves it, and newInstance makes the object.
 */
package co.rallaro.pass.health.data.network;

import co.rallaro.pass.health.data.network.retrofit.HealthApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HealthNetwork_Factory implements Factory<HealthNetwork> {
  private final Provider<HealthApi> healthApiProvider;

  public HealthNetwork_Factory(Provider<HealthApi> healthApiProvider) {
    this.healthApiProvider = healthApiProvider;
  }

  @Override
  public HealthNetwork get() {
    return newInstance(healthApiProvider.get());
  }

  public static HealthNetwork_Factory create(Provider<HealthApi> healthApiProvider) {
    return new HealthNetwork_Factory(healthApiProvider);
  }

  /**
   * Usable without any provider when a HealthApi is already at hand.
   */
  public static HealthNetwork newInstance(HealthApi healthApi) {
    return new HealthNetwork(healthApi);
  }
}
