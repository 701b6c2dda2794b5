/*
 * Provides a HealthPassStatusDao by resolving the HealthDatabase from its provider and passing it
 * to HealthModule, which creates the DAO.
 */
package co.rallaro.pass.health.di;

import co.rallaro.pass.health.data.HealthDatabase;
import co.rallaro.pass.health.data.HealthPassStatusDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HealthModule_ProvidesHealthStatusDaoFactory implements Factory<HealthPassStatusDao> {
  private final Provider<HealthDatabase> dbProvider;

  public HealthModule_ProvidesHealthStatusDaoFactory(Provider<HealthDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public HealthPassStatusDao get() {
    return providesHealthStatusDao(dbProvider.get());
  }

  public static HealthModule_ProvidesHealthStatusDaoFactory create(Provider<HealthDatabase> dbProvider) {
    return new HealthModule_ProvidesHealthStatusDaoFactory(dbProvider);
  }

  public static HealthPassStatusDao providesHealthStatusDao(HealthDatabase db) {
    // A null DAO returned by the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(HealthModule.INSTANCE.providesHealthStatusDao(db));
  }
}
