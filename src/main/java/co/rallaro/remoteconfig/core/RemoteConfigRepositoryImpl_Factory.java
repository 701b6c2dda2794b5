/*
 * Supplies RemoteConfigRepositoryImpl objects to Dagger, built from the whitelist org-id DAO and
 * the remote config network data source. get() resolves both providers and passes the results
 * through newInstance(), the same path callers with ready objects can use directly. create()
 * returns a fresh factory each time.
 */
package co.rallaro.remoteconfig.core;

import co.rallaro.remoteconfig.data.db.AutoReportingWhiteListOrgIdDao;
import co.rallaro.remoteconfig.data.network.RemoteConfigNetworkDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteConfigRepositoryImpl_Factory implements Factory<RemoteConfigRepositoryImpl> {
  private final Provider<AutoReportingWhiteListOrgIdDao> daoProvider;

  private final Provider<RemoteConfigNetworkDataSource> remoteConfigNetworkDataSourceProvider;

  public RemoteConfigRepositoryImpl_Factory(Provider<AutoReportingWhiteListOrgIdDao> daoProvider,
      Provider<RemoteConfigNetworkDataSource> remoteConfigNetworkDataSourceProvider) {
    this.daoProvider = daoProvider;
    this.remoteConfigNetworkDataSourceProvider = remoteConfigNetworkDataSourceProvider;
  }

  @Override
  public RemoteConfigRepositoryImpl get() {
    // The DAO is resolved before the network data source, matching the repository constructor's
    // parameter order; both are fetched anew on each call.
    return newInstance(daoProvider.get(), remoteConfigNetworkDataSourceProvider.get());
  }

  public static RemoteConfigRepositoryImpl_Factory create(
      Provider<AutoReportingWhiteListOrgIdDao> daoProvider,
      Provider<RemoteConfigNetworkDataSource> remoteConfigNetworkDataSourceProvider) {
    return new RemoteConfigRepositoryImpl_Factory(daoProvider, remoteConfigNetworkDataSourceProvider);
  }

  public static RemoteConfigRepositoryImpl newInstance(AutoReportingWhiteListOrgIdDao dao,
      RemoteConfigNetworkDataSource remoteConfigNetworkDataSource) {
    return new RemoteConfigRepositoryImpl(dao, remoteConfigNetworkDataSource);
  }
}
