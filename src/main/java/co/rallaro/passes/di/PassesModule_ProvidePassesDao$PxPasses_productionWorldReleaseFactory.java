/*
 * Builds a PassesDao for Dagger from a PassesCache. get resolves the cache provider, and the
 * static method asks PassesModule.INSTANCE for a DAO on that cache; checkNotNullFromProvides
 * rejects a null result.
 */
package co.rallaro.passes.di;

import co.rallaro.passes.data.cache.PassesCache;
import co.rallaro.passes.data.cache.PassesDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PassesModule_ProvidePassesDao$PxPasses_productionWorldReleaseFactory implements Factory<PassesDao> {
  /**
   * The cache must be resolvable before a DAO can be made, since the module receives the cache as
   * its only argument.
   */
  private final Provider<PassesCache> dbProvider;

  public PassesModule_ProvidePassesDao$PxPasses_productionWorldReleaseFactory(
      Provider<PassesCache> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public PassesDao get() {
    return providePassesDao$PxPasses_productionWorldRelease(dbProvider.get());
  }

  public static PassesModule_ProvidePassesDao$PxPasses_productionWorldReleaseFactory create(
      Provider<PassesCache> dbProvider) {
    return new PassesModule_ProvidePassesDao$PxPasses_productionWorldReleaseFactory(dbProvider);
  }

  public static PassesDao providePassesDao$PxPasses_productionWorldRelease(PassesCache db) {
    return Preconditions.checkNotNullFromProvides(PassesModule.INSTANCE.providePassesDao$PxPasses_productionWorldRelease(db));
  }
}
