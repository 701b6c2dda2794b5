/*
 * Creates ClearProxyDatabaseUseCase objects for Dagger from the ProxyRoomDatabase supplied through
 * a Provider. create stores the provider, and get fetches the database on each call and passes it
 * to newInstance, which invokes the constructor.
 */
package co.rallaro.signout;

import co.rallaro.core.ProxyRoomDatabase;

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
    // Whether every use case shares one database object depends on how the provider is scoped,
    // because this factory asks it again on each call.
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
