/*
 * Builds PassesNetwork objects for Dagger from two providers, one for a PassesApi and one for a
 * HealthAndMobileIdAvailabilityProvider. get resolves both providers and hands them to
 * newInstance, which calls the constructor with the API first and the availability provider
 * second.
 */
package co.rallaro.passes.data.network;

import co.rallaro.passes.core.HealthAndMobileIdAvailabilityProvider;
import co.rallaro.passes.data.network.retrofit.PassesApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PassesNetwork_Factory implements Factory<PassesNetwork> {
  private final Provider<PassesApi> passesApiProvider;

  /**
   * Supplies the second constructor argument, and is resolved after passesApiProvider in get.
   */
  private final Provider<HealthAndMobileIdAvailabilityProvider> mobileIdAndMobileIdAvailabilityProvider;

  public PassesNetwork_Factory(Provider<PassesApi> passesApiProvider,
      Provider<HealthAndMobileIdAvailabilityProvider> mobileIdAndMobileIdAvailabilityProvider) {
    this.passesApiProvider = passesApiProvider;
    this.mobileIdAndMobileIdAvailabilityProvider = mobileIdAndMobileIdAvailabilityProvider;
  }

  @Override
  public PassesNetwork get() {
    // Java evaluates arguments left to right, so the PassesApi provider is always asked before the
    // availability provider.
    return newInstance(passesApiProvider.get(), mobileIdAndMobileIdAvailabilityProvider.get());
  }

  public static PassesNetwork_Factory create(Provider<PassesApi> passesApiProvider,
      Provider<HealthAndMobileIdAvailabilityProvider> mobileIdAndMobileIdAvailabilityProvider) {
    return new PassesNetwork_Factory(passesApiProvider, mobileIdAndMobileIdAvailabilityProvider);
  }

  public static PassesNetwork newInstance(PassesApi passesApi,
      HealthAndMobileIdAvailabilityProvider mobileIdAndMobileIdAvailabilityProvider) {
    return new PassesNetwork(passesApi, mobileIdAndMobileIdAvailabilityProvider);
  }
}
