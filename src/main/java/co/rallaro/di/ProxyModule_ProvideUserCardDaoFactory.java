/*
 * Obtains a UserCardDao from the ProxyRoomDatabase: get() resolves the database through dbProvider
 * and hands it to ProxyModule.provideUserCardDao, with null rejected.
 */
package co.rallaro.di;

import co.rallaro.core.ProxyRoomDatabase;
import co.rallaro.core.card.UserCardDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProxyModule_ProvideUserCardDaoFactory implements Factory<UserCardDao> {
  /**
   * Source of the database the DAO comes from; resolved on each get().
   */
  private final Provider<ProxyRoomDatabase> dbProvider;

  public ProxyModule_ProvideUserCardDaoFactory(Provider<ProxyRoomDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public UserCardDao get() {
    return provideUserCardDao(dbProvider.get());
  }

  public static ProxyModule_ProvideUserCardDaoFactory create(
      Provider<ProxyRoomDatabase> dbProvider) {
    return new ProxyModule_ProvideUserCardDaoFactory(dbProvider);
  }

  public static UserCardDao provideUserCardDao(ProxyRoomDatabase db) {
    // checkNotNullFromProvides throws when ProxyModule returns null, so a missing DAO fails at
    // injection time.
    return Preconditions.checkNotNullFromProvides(ProxyModule.INSTANCE.provideUserCardDao(db));
  }
}
