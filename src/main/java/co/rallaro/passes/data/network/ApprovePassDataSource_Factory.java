/*
 * Builds ApprovePassDataSource objects for Dagger. Each get call pulls a PassesNetwork from the
 * held provider and passes it to the constructor through newInstance.
 */
package co.rallaro.passes.data.network;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApprovePassDataSource_Factory implements Factory<ApprovePassDataSource> {
  private final Provider<PassesNetwork> passesNetworkProvider;

  public ApprovePassDataSource_Factory(Provider<PassesNetwork> passesNetworkProvider) {
    this.passesNetworkProvider = passesNetworkProvider;
  }

  @Override
  public ApprovePassDataSource get() {
    // The provider is asked again on each call, so whether the PassesNetwork is shared depends on
    // that provider.
    return newInstance(passesNetworkProvider.get());
  }

  public static ApprovePassDataSource_Factory create(Provider<PassesNetwork> passesNetworkProvider) {
    return new ApprovePassDataSource_Factory(passesNetworkProvider);
  }

  public static ApprovePassDataSource newInstance(PassesNetwork passesNetwork) {
    return new ApprovePassDataSource(passesNetwork);
  }
}
