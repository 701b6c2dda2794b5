/*
 * Builds RequestNetworkPassesUseCase objects for Dagger. get resolves the PassesNetwork provider
 * once per call, and newInstance passes the result straight to the constructor; create only wraps
 * the constructor.
 */
package co.rallaro.passes.data.network;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestNetworkPassesUseCase_Factory implements Factory<RequestNetworkPassesUseCase> {
  private final Provider<PassesNetwork> passesNetworkProvider;

  public RequestNetworkPassesUseCase_Factory(Provider<PassesNetwork> passesNetworkProvider) {
    this.passesNetworkProvider = passesNetworkProvider;
  }

  @Override
  public RequestNetworkPassesUseCase get() {
    // Each call makes a new use case object, because this factory keeps no instance of its own.
    return newInstance(passesNetworkProvider.get());
  }

  public static RequestNetworkPassesUseCase_Factory create(
      Provider<PassesNetwork> passesNetworkProvider) {
    return new RequestNetworkPassesUseCase_Factory(passesNetworkProvider);
  }

  public static RequestNetworkPassesUseCase newInstance(PassesNetwork passesNetwork) {
    return new RequestNetworkPassesUseCase(passesNetwork);
  }
}
