/*
 * Supplies RemoteConfigNetworkDataSource to dependency injection: get pulls a RemoteConfigApi from
 * the stored provider and passes it to newInstance, so every get call constructs a new data
 * source.
 */
package co.rallaro.remoteconfig.data.network;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RemoteConfigNetworkDataSource_Factory implements Factory<RemoteConfigNetworkDataSource> {
  private final Provider<RemoteConfigApi> remoteConfigApiProvider;

  public RemoteConfigNetworkDataSource_Factory(Provider<RemoteConfigApi> remoteConfigApiProvider) {
    this.remoteConfigApiProvider = remoteConfigApiProvider;
  }

  @Override
  public RemoteConfigNetworkDataSource get() {
    return newInstance(remoteConfigApiProvider.get());
  }

  public static RemoteConfigNetworkDataSource_Factory create(
      Provider<RemoteConfigApi> remoteConfigApiProvider) {
    return new RemoteConfigNetworkDataSource_Factory(remoteConfigApiProvider);
  }

  // Constructs the data source directly from an already resolved API, without going through a
  // provider.
  public static RemoteConfigNetworkDataSource newInstance(RemoteConfigApi remoteConfigApi) {
    return new RemoteConfigNetworkDataSource(remoteConfigApi);
  }
}
