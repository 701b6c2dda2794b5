/*
 * Supplies the ProxyRoomDatabase from a Context; get() resolves the Context and calls
 * ProxyModule.provideRoomDatabase through the static method, which rejects null.
 */
package co.rallaro.di;

import android.content.Context;

import co.rallaro.core.ProxyRoomDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProxyModule_ProvideRoomDatabaseFactory implements Factory<ProxyRoomDatabase> {
  private final Provider<Context> contextProvider;

  public ProxyModule_ProvideRoomDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ProxyRoomDatabase get() {
    // Every call reaches ProxyModule again; this factory keeps no database instance between calls.
    return provideRoomDatabase(contextProvider.get());
  }

  public static ProxyModule_ProvideRoomDatabaseFactory create(Provider<Context> contextProvider) {
    return new ProxyModule_ProvideRoomDatabaseFactory(contextProvider);
  }

  public static ProxyRoomDatabase provideRoomDatabase(Context context) {
    // A null database fails here with an exception.
    return Preconditions.checkNotNullFromProvides(ProxyModule.INSTANCE.provideRoomDatabase(context));
  }
}
