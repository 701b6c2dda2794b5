/*
 * Provides the FeatureFlagConfigCache binding by handing a Context to FeatureFlagConfigModule's
 * provider method and rejecting a null result. get() reads the Context from the injected provider,
 * while the static methods let callers build the factory or the cache directly.
 */
package co.rallaro.pxfeatureflags.di;

import android.content.Context;

import co.rallaro.pxfeatureflags.data.cache.FeatureFlagConfigCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeatureFlagConfigModule_ProvideFeatureFlagConfigCache$PxFeatureFlags_productionWorldReleaseFactory implements Factory<FeatureFlagConfigCache> {
  private final Provider<Context> contextProvider;

  public FeatureFlagConfigModule_ProvideFeatureFlagConfigCache$PxFeatureFlags_productionWorldReleaseFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FeatureFlagConfigCache get() {
    // Each call reads contextProvider again and runs the module method again; this class holds no
    // cache instance of its own between calls.
    return provideFeatureFlagConfigCache$PxFeatureFlags_productionWorldRelease(contextProvider.get());
  }

  public static FeatureFlagConfigModule_ProvideFeatureFlagConfigCache$PxFeatureFlags_productionWorldReleaseFactory create(
      Provider<Context> contextProvider) {
    return new FeatureFlagConfigModule_ProvideFeatureFlagConfigCache$PxFeatureFlags_productionWorldReleaseFactory(contextProvider);
  }

  public static FeatureFlagConfigCache provideFeatureFlagConfigCache$PxFeatureFlags_productionWorldRelease(
      Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null cache never reaches the places it is injected.
    return Preconditions.checkNotNullFromProvides(FeatureFlagConfigModule.INSTANCE.provideFeatureFlagConfigCache$PxFeatureFlags_productionWorldRelease(context));
  }
}
