/*
 * Creates ClearProxyDatabaseUseCase for Dagger by pulling a ProxyRoomDatabase from its provider on
 * each get() and passing it to newInstance.
 */
package co.rallaro.core;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClearProxyDatabaseUseCase_Factory implements Factory<ClearProxyDatabaseUseCase> {
  private final Provider<ProxyRoomDatabase> proxyRoomDatabaseProvider;

  public ClearProxyDatabaseUseCase_Factory(
      Provider<ProxyRoomDatabase> proxyRoomDatabaseProvider) {
    this.proxyRoomDatabaseProvider = proxyRoomDatabaseProvider;
  }

  @Override
  public ClearProxyDatabaseUseCase get() {
    // The database is fetched per call rather than when the factory is built, so constructing the
    // factory does not touch the database.
    return newInstance(proxyRoomDatabaseProvider.get());
  }

  public static ClearProxyDatabaseUseCase_Factory create(
      Provider<ProxyRoomDatabase> proxyRoomDatabaseProvider) {
    return new ClearProxyDatabaseUseCase_Factory(proxyRoomDatabaseProvider);
  }

  public static ClearProxyDatabaseUseCase newInstance(ProxyRoomDatabase proxyRoomDatabase) {
    return new ClearProxyDatabaseUseCase(proxyRoomDatabase);
  }
}
