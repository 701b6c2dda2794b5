/*
 * Supplies the pass DAO by taking a database from its provider and asking the module's
 * providesMobileIdPassDao for the DAO. It fails with NullPointerException if that call returns
 * null.
 */
package co.rallaro.pxmobileid.di;

import co.rallaro.pxmobileid.core.db.MobileIdPassDao;
import co.rallaro.pxmobileid.core.db.MobileIdPassDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MobileIdModule_ProvidesMobileIdPassDaoFactory implements Factory<MobileIdPassDao> {
  private final Provider<MobileIdPassDatabase> dbProvider;

  public MobileIdModule_ProvidesMobileIdPassDaoFactory(Provider<MobileIdPassDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public MobileIdPassDao get() {
    // Resolving a DAO first resolves the database through dbProvider, so every get call runs the
    // database provider before the module.
    return providesMobileIdPassDao(dbProvider.get());
  }

  public static MobileIdModule_ProvidesMobileIdPassDaoFactory create(
      Provider<MobileIdPassDatabase> dbProvider) {
    return new MobileIdModule_ProvidesMobileIdPassDaoFactory(dbProvider);
  }

  public static MobileIdPassDao providesMobileIdPassDao(MobileIdPassDatabase db) {
    return Preconditions.checkNotNullFromProvides(MobileIdModule.INSTANCE.providesMobileIdPassDao(db));
  }
}
