/*
 * Builds the PassesCache for Dagger from an Android Context. get resolves the context provider,
 * and the static method asks PassesModule.INSTANCE for the cache, throwing through
 * checkNotNullFromProvides if the module returns null.
 */
package co.rallaro.passes.di;

import android.content.Context;

import co.rallaro.passes.data.cache.PassesCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PassesModule_ProvidePassesCache$PxPasses_productionWorldReleaseFactory implements Factory<PassesCache> {
  private final Provider<Context> contextProvider;

  public PassesModule_ProvidePassesCache$PxPasses_productionWorldReleaseFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PassesCache get() {
    // No instance is kept here, so each get call asks the module for a cache again; any
    // single-instance rule has to come from the provider wrapped around this factory.
    return providePassesCache$PxPasses_productionWorldRelease(contextProvider.get());
  }

  public static PassesModule_ProvidePassesCache$PxPasses_productionWorldReleaseFactory create(
      Provider<Context> contextProvider) {
    return new PassesModule_ProvidePassesCache$PxPasses_productionWorldReleaseFactory(contextProvider);
  }

  public static PassesCache providePassesCache$PxPasses_productionWorldRelease(Context context) {
    return Preconditions.checkNotNullFromProvides(PassesModule.INSTANCE.providePassesCache$PxPasses_productionWorldRelease(context));
  }
}
