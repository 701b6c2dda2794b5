/*
 * Provides the FeatureFlagConfigDao binding: get() takes a FeatureFlagConfigCache from dbProvider
 * and passes it to FeatureFlagConfigModule's provider method, which yields the DAO. The result is
 * checked for null before it is returned.
 */
package co.rallaro.pxfeatureflags.di;

import co.rallaro.pxfeatureflags.data.cache.FeatureFlagConfigCache;
import co.rallaro.pxfeatureflags.data.cache.FeatureFlagConfigDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeatureFlagConfigModule_ProvideFeatureFlagConfigDao$PxFeatureFlags_productionWorldReleaseFactory implements Factory<FeatureFlagConfigDao> {
  /**
   * Depends on the cache rather than on a Context, so the cache binding must be resolvable in the
   * graph before this DAO can be built.
   */
  private final Provider<FeatureFlagConfigCache> dbProvider;

  public FeatureFlagConfigModule_ProvideFeatureFlagConfigDao$PxFeatureFlags_productionWorldReleaseFactory(
      Provider<FeatureFlagConfigCache> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public FeatureFlagConfigDao get() {
    return provideFeatureFlagConfigDao$PxFeatureFlags_productionWorldRelease(dbProvider.get());
  }

  public static FeatureFlagConfigModule_ProvideFeatureFlagConfigDao$PxFeatureFlags_productionWorldReleaseFactory create(
      Provider<FeatureFlagConfigCache> dbProvider) {
    return new FeatureFlagConfigModule_ProvideFeatureFlagConfigDao$PxFeatureFlags_productionWorldReleaseFactory(dbProvider);
  }

  public static FeatureFlagConfigDao provideFeatureFlagConfigDao$PxFeatureFlags_productionWorldRelease(
      FeatureFlagConfigCache db) {
    // A null result from the module method ends in a NullPointerException here instead of an
    // injected null DAO.
    return Preconditions.checkNotNullFromProvides(FeatureFlagConfigModule.INSTANCE.provideFeatureFlagConfigDao$PxFeatureFlags_productionWorldRelease(db));
  }
}
