/*
 * Supplies a ProxyUserDao by taking the ProxyRoomDatabase from its provider and handing it to
 * ProxyModule.INSTANCE, which builds the DAO.
 */
package co.rallaro.di;

import co.rallaro.core.ProxyRoomDatabase;
import co.rallaro.core.user.ProxyUserDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProxyModule_ProvidesProxyUserDaoFactory implements Factory<ProxyUserDao> {
  private final Provider<ProxyRoomDatabase> dbProvider;

  public ProxyModule_ProvidesProxyUserDaoFactory(Provider<ProxyRoomDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public ProxyUserDao get() {
    // The database provider is asked again on every get, so whether callers share one database
    // depends on that provider.
    return providesProxyUserDao(dbProvider.get());
  }

  public static ProxyModule_ProvidesProxyUserDaoFactory create(
      Provider<ProxyRoomDatabase> dbProvider) {
    return new ProxyModule_ProvidesProxyUserDaoFactory(dbProvider);
  }

  public static ProxyUserDao providesProxyUserDao(ProxyRoomDatabase db) {
    // checkNotNullFromProvides throws if the module returns null, so callers never receive a null
    // DAO.
    return Preconditions.checkNotNullFromProvides(ProxyModule.INSTANCE.providesProxyUserDao(db));
  }
}
