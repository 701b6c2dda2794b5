/*
 * Builds StatusEventRepository objects for Dagger from three providers: the SDK client, a
 * CommStateProvider and an AppConfigDatasource. get() resolves all three in that order and
 * forwards them to newInstance, which runs the repository constructor. create() is a static route
 * to this factory's constructor.
 */
package co.rallaro.core.status;

import co.rallaro.core.CommStateProvider;
import co.rallaro.core.appconfig.AppConfigDatasource;
import co.rallaro.sdkclient.ProxySDKClient;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StatusEventRepository_Factory implements Factory<StatusEventRepository> {
  private final Provider<ProxySDKClient> sdkClientProvider;

  // This field holds a Provider of CommStateProvider, not a CommStateProvider itself; get() is
  // called on it to obtain the value.
  private final Provider<CommStateProvider> commStateProvider;

  private final Provider<AppConfigDatasource> appConfigDataSourceProvider;

  public StatusEventRepository_Factory(Provider<ProxySDKClient> sdkClientProvider,
      Provider<CommStateProvider> commStateProvider,
      Provider<AppConfigDatasource> appConfigDataSourceProvider) {
    this.sdkClientProvider = sdkClientProvider;
    this.commStateProvider = commStateProvider;
    this.appConfigDataSourceProvider = appConfigDataSourceProvider;
  }

  @Override
  public StatusEventRepository get() {
    // Every call builds a new repository from newly resolved dependencies, in this order: SDK
    // client, comm state, app config.
    return newInstance(sdkClientProvider.get(), commStateProvider.get(), appConfigDataSourceProvider.get());
  }

  public static StatusEventRepository_Factory create(Provider<ProxySDKClient> sdkClientProvider,
      Provider<CommStateProvider> commStateProvider,
      Provider<AppConfigDatasource> appConfigDataSourceProvider) {
    return new StatusEventRepository_Factory(sdkClientProvider, commStateProvider, appConfigDataSourceProvider);
  }

  public static StatusEventRepository newInstance(ProxySDKClient sdkClient,
      CommStateProvider commStateProvider, AppConfigDatasource appConfigDatasource) {
    return new StatusEventRepository(sdkClient, commStateProvider, appConfigDatasource);
  }
}
