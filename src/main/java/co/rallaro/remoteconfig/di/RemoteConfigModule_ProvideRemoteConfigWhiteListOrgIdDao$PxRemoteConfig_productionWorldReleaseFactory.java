/*
 * Adapts RemoteConfigModule's DAO provider method to Dagger's Factory interface. Construction
 * fixes the module and a RemoteConfigDatabase provider. get resolves the database first, then
 * passes it with the module to the static provide method, so the DAO always comes from whatever
 * database the provider returns. A null DAO from the module is rejected.
 */
package co.rallaro.remoteconfig.di;

import co.rallaro.remoteconfig.data.db.AutoReportingWhiteListOrgIdDao;
import co.rallaro.remoteconfig.data.db.RemoteConfigDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RemoteConfigModule_ProvideRemoteConfigWhiteListOrgIdDao$PxRemoteConfig_productionWorldReleaseFactory implements Factory<AutoReportingWhiteListOrgIdDao> {
  private final RemoteConfigModule module;

  private final Provider<RemoteConfigDatabase> dbProvider;

  public RemoteConfigModule_ProvideRemoteConfigWhiteListOrgIdDao$PxRemoteConfig_productionWorldReleaseFactory(
      RemoteConfigModule module, Provider<RemoteConfigDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public AutoReportingWhiteListOrgIdDao get() {
    // The database provider is consulted on every call, so the DAO depends on that provider's
    // scoping.
    return provideRemoteConfigWhiteListOrgIdDao$PxRemoteConfig_productionWorldRelease(module, dbProvider.get());
  }

  public static RemoteConfigModule_ProvideRemoteConfigWhiteListOrgIdDao$PxRemoteConfig_productionWorldReleaseFactory create(
      RemoteConfigModule module, Provider<RemoteConfigDatabase> dbProvider) {
    return new RemoteConfigModule_ProvideRemoteConfigWhiteListOrgIdDao$PxRemoteConfig_productionWorldReleaseFactory(module, dbProvider);
  }

  public static AutoReportingWhiteListOrgIdDao provideRemoteConfigWhiteListOrgIdDao$PxRemoteConfig_productionWorldRelease(
      RemoteConfigModule instance, RemoteConfigDatabase db) {
    // A null DAO returned by the module throws here, so injection fails instead of a null reaching
    // consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteConfigWhiteListOrgIdDao$PxRemoteConfig_productionWorldRelease(db));
  }
}
