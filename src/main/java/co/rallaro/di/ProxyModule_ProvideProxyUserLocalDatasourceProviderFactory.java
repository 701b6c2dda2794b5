/*
 * Produces a ProxyUserLocalDatasource around a ProxyUserDao: get() resolves the DAO from its
 * provider and passes it through the static method to
 * ProxyModule.provideProxyUserLocalDatasourceProvider, and a null result throws.
 */
package co.rallaro.di;

import co.rallaro.core.user.ProxyUserDao;
import co.rallaro.core.user.ProxyUserLocalDatasource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProxyModule_ProvideProxyUserLocalDatasourceProviderFactory implements Factory<ProxyUserLocalDatasource> {
  private final Provider<ProxyUserDao> proxyUserDaoProvider;

  public ProxyModule_ProvideProxyUserLocalDatasourceProviderFactory(
      Provider<ProxyUserDao> proxyUserDaoProvider) {
    this.proxyUserDaoProvider = proxyUserDaoProvider;
  }

  @Override
  public ProxyUserLocalDatasource get() {
    // The DAO is requested on every get(); whether it is the same instance each time depends on
    // the provider handed in.
    return provideProxyUserLocalDatasourceProvider(proxyUserDaoProvider.get());
  }

  public static ProxyModule_ProvideProxyUserLocalDatasourceProviderFactory create(
      Provider<ProxyUserDao> proxyUserDaoProvider) {
    return new ProxyModule_ProvideProxyUserLocalDatasourceProviderFactory(proxyUserDaoProvider);
  }

  public static ProxyUserLocalDatasource provideProxyUserLocalDatasourceProvider(
      ProxyUserDao proxyUserDao) {
    return Preconditions.checkNotNullFromProvides(ProxyModule.INSTANCE.provideProxyUserLocalDatasourceProvider(proxyUserDao));
  }
}
