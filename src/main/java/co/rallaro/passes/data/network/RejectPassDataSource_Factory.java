/*
 * Builds RejectPassDataSource objects for Dagger. Each get call takes a PassesNetwork from the
 * held provider and passes it to newInstance, which calls the constructor.
 */
package co.rallaro.passes.data.network;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RejectPassDataSource_Factory implements Factory<RejectPassDataSource> {
  private final Provider<PassesNetwork> passesNetworkProvider;

  public RejectPassDataSource_Factory(Provider<PassesNetwork> passesNetworkProvider) {
    this.passesNetworkProvider = passesNetworkProvider;
  }

  @Override
  public RejectPassDataSource get() {
    return newInstance(passesNetworkProvider.get());
  }

  public static RejectPassDataSource_Factory create(Provider<PassesNetwork> passesNetworkProvider) {
    return new RejectPassDataSource_Factory(passesNetworkProvider);
  }

  /**
   * Because this is static, a caller that already holds a PassesNetwork can build the data source
   * without a provider.
   */
  public static RejectPassDataSource newInstance(PassesNetwork passesNetwork) {
    return new RejectPassDataSource(passesNetwork);
  }
}
