/*
 * Supplies the pass database. get resolves a Context and passes it to the module's
 * provideMobileIdPassDatabase through a static method, which rejects a null result with
 * NullPointerException.
 */
package co.rallaro.pxmobileid.di;

import android.content.Context;

import co.rallaro.pxmobileid.core.db.MobileIdPassDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MobileIdModule_ProvideMobileIdPassDatabaseFactory implements Factory<MobileIdPassDatabase> {
  private final Provider<Context> contextProvider;

  public MobileIdModule_ProvideMobileIdPassDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MobileIdPassDatabase get() {
    // No instance is kept here, so each get call asks the module for a database again; any reuse
    // depends on the module.
    return provideMobileIdPassDatabase(contextProvider.get());
  }

  public static MobileIdModule_ProvideMobileIdPassDatabaseFactory create(
      Provider<Context> contextProvider) {
    return new MobileIdModule_ProvideMobileIdPassDatabaseFactory(contextProvider);
  }

  public static MobileIdPassDatabase provideMobileIdPassDatabase(Context context) {
    return Preconditions.checkNotNullFromProvides(MobileIdModule.INSTANCE.provideMobileIdPassDatabase(context));
  }
}
