/*
 * Supplies a HealthPassAttestedIdDao to the dependency graph. It takes a HealthDatabase from its
 * provider and passes it to ProxyModule's shared INSTANCE, and it rejects a null result.
 */
package co.rallaro.di;

import co.rallaro.pass.health.data.HealthDatabase;
import co.rallaro.pass.health.data.HealthPassAttestedIdDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProxyModule_ProvidesHealthAttestedIdDaoFactory implements Factory<HealthPassAttestedIdDao> {
  /**
   * This provider is asked for a database on every get(), so whether callers share one database
   * depends on how that binding is scoped.
   */
  private final Provider<HealthDatabase> dbProvider;

  public ProxyModule_ProvidesHealthAttestedIdDaoFactory(Provider<HealthDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public HealthPassAttestedIdDao get() {
    return providesHealthAttestedIdDao(dbProvider.get());
  }

  public static ProxyModule_ProvidesHealthAttestedIdDaoFactory create(
      Provider<HealthDatabase> dbProvider) {
    return new ProxyModule_ProvidesHealthAttestedIdDaoFactory(dbProvider);
  }

  public static HealthPassAttestedIdDao providesHealthAttestedIdDao(HealthDatabase db) {
    // checkNotNullFromProvides throws if the module method returns null, so a missing DAO fails
    // here instead of at its first use.
    return Preconditions.checkNotNullFromProvides(ProxyModule.INSTANCE.providesHealthAttestedIdDao(db));
  }
}
