/*
 * Yields a ContextualEventDao by taking a ContextualEventCache from its provider and handing it to
 * ProxyModule.provideContextualEventDao, refusing a null result.
 */
package co.rallaro.di;

import co.rallaro.core.contextual.ContextualEventCache;
import co.rallaro.core.contextual.ContextualEventDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProxyModule_ProvideContextualEventDaoFactory implements Factory<ContextualEventDao> {
  /**
   * Named dbProvider, yet it supplies the ContextualEventCache that the DAO is obtained from.
   */
  private final Provider<ContextualEventCache> dbProvider;

  public ProxyModule_ProvideContextualEventDaoFactory(Provider<ContextualEventCache> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public ContextualEventDao get() {
    // A fresh cache lookup happens on every get().
    return provideContextualEventDao(dbProvider.get());
  }

  public static ProxyModule_ProvideContextualEventDaoFactory create(
      Provider<ContextualEventCache> dbProvider) {
    return new ProxyModule_ProvideContextualEventDaoFactory(dbProvider);
  }

  public static ContextualEventDao provideContextualEventDao(ContextualEventCache db) {
    return Preconditions.checkNotNullFromProvides(ProxyModule.INSTANCE.provideContextualEventDao(db));
  }
}
