/*
 * Supplies a HealthPassStatusDao by fetching a HealthDatabase from the provider and passing it
 * through ProxyModule's shared INSTANCE, with a null check on the result.
 */
package co.rallaro.di;

import co.rallaro.pass.health.data.HealthDatabase;
import co.rallaro.pass.health.data.HealthPassStatusDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProxyModule_ProvidesHealthStatusDaoFactory implements Factory<HealthPassStatusDao> {
  private final Provider<HealthDatabase> dbProvider;

  public ProxyModule_ProvidesHealthStatusDaoFactory(Provider<HealthDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public HealthPassStatusDao get() {
    // The provider is asked again on each call, and a new module call follows, so sharing depends
    // on the scope of the database binding.
    return providesHealthStatusDao(dbProvider.get());
  }

  public static ProxyModule_ProvidesHealthStatusDaoFactory create(
      Provider<HealthDatabase> dbProvider) {
    return new ProxyModule_ProvidesHealthStatusDaoFactory(dbProvider);
  }

  public static HealthPassStatusDao providesHealthStatusDao(HealthDatabase db) {
    // This throws if ProxyModule returns null, so the graph never hands out a null status DAO.
    return Preconditions.checkNotNullFromProvides(ProxyModule.INSTANCE.providesHealthStatusDao(db));
  }
}
