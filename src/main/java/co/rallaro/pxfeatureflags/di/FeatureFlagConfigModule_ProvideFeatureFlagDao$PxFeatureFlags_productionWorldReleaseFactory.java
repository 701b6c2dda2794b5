/*
 * Provides the FeatureFlagDao binding the same way: a FeatureFlagConfigCache from dbProvider goes
 * into FeatureFlagConfigModule's provider method, and the result is null-checked.
 */
package co.rallaro.pxfeatureflags.di;

import co.rallaro.pxfeatureflags.data.cache.FeatureFlagConfigCache;
import co.rallaro.pxfeatureflags.data.cache.FeatureFlagDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeatureFlagConfigModule_ProvideFeatureFlagDao$PxFeatureFlags_productionWorldReleaseFactory implements Factory<FeatureFlagDao> {
  private final Provider<FeatureFlagConfigCache> dbProvider;

  public FeatureFlagConfigModule_ProvideFeatureFlagDao$PxFeatureFlags_productionWorldReleaseFactory(
      Provider<FeatureFlagConfigCache> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public FeatureFlagDao get() {
    // The cache is fetched on every get(), so whether this DAO and the config DAO share one cache
    // depends on the cache binding, not on this class.
    return provideFeatureFlagDao$PxFeatureFlags_productionWorldRelease(dbProvider.get());
  }

  public static FeatureFlagConfigModule_ProvideFeatureFlagDao$PxFeatureFlags_productionWorldReleaseFactory create(
      Provider<FeatureFlagConfigCache> dbProvider) {
    return new FeatureFlagConfigModule_ProvideFeatureFlagDao$PxFeatureFlags_productionWorldReleaseFactory(dbProvider);
  }

  public static FeatureFlagDao provideFeatureFlagDao$PxFeatureFlags_productionWorldRelease(
      FeatureFlagConfigCache db) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null for this
    // DAO.
    return Preconditions.checkNotNullFromProvides(FeatureFlagConfigModule.INSTANCE.provideFeatureFlagDao$PxFeatureFlags_productionWorldRelease(db));
  }
}
