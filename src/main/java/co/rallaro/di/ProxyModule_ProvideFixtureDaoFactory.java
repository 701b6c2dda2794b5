/*
 * Obtains the ProxyFixtureDao from a ProxyRoomDatabase: get() resolves the database through
 * dbProvider and passes it to ProxyModule.provideFixtureDao, which must not return null.
 */
package co.rallaro.di;

import co.rallaro.core.ProxyRoomDatabase;
import co.rallaro.core.fixture.ProxyFixtureDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProxyModule_ProvideFixtureDaoFactory implements Factory<ProxyFixtureDao> {
  private final Provider<ProxyRoomDatabase> dbProvider;

  public ProxyModule_ProvideFixtureDaoFactory(Provider<ProxyRoomDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public ProxyFixtureDao get() {
    return provideFixtureDao(dbProvider.get());
  }

  public static ProxyModule_ProvideFixtureDaoFactory create(
      Provider<ProxyRoomDatabase> dbProvider) {
    return new ProxyModule_ProvideFixtureDaoFactory(dbProvider);
  }

  public static ProxyFixtureDao provideFixtureDao(ProxyRoomDatabase db) {
    // checkNotNullFromProvides turns a null DAO into an immediate exception instead of a later
    // failure at the call site.
    return Preconditions.checkNotNullFromProvides(ProxyModule.INSTANCE.provideFixtureDao(db));
  }
}
