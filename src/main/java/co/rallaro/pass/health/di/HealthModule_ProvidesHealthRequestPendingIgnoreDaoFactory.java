/*
 * Obtains a HealthRequestIgnoreDao from a HealthDatabase supplied by a provider, delegating
 * construction to HealthModule. get resolves the database first and then asks the module for the
 * DAO.
 */
package co.rallaro.pass.health.di;

import co.rallaro.pass.health.data.HealthDatabase;
import co.rallaro.pass.health.data.HealthRequestIgnoreDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HealthModule_ProvidesHealthRequestPendingIgnoreDaoFactory implements Factory<HealthRequestIgnoreDao> {
  private final Provider<HealthDatabase> dbProvider;

  public HealthModule_ProvidesHealthRequestPendingIgnoreDaoFactory(
      Provider<HealthDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public HealthRequestIgnoreDao get() {
    return providesHealthRequestPendingIgnoreDao(dbProvider.get());
  }

  public static HealthModule_ProvidesHealthRequestPendingIgnoreDaoFactory create(
      Provider<HealthDatabase> dbProvider) {
    return new HealthModule_ProvidesHealthRequestPendingIgnoreDaoFactory(dbProvider);
  }

  public static HealthRequestIgnoreDao providesHealthRequestPendingIgnoreDao(HealthDatabase db) {
    // The non-null check turns a null DAO from the module into an immediate NullPointerException.
    return Preconditions.checkNotNullFromProvides(HealthModule.INSTANCE.providesHealthRequestPendingIgnoreDao(db));
  }
}
