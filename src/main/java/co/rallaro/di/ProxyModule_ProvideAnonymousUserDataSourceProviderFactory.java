/*
 * Supplies an AnonymousUserDatasource to Dagger: get() pulls a SharedPreferences from the held
 * provider and hands it to the static provide method, which delegates to the ProxyModule singleton
 * and rejects a null result.
 */
package co.rallaro.di;

import android.content.SharedPreferences;

import co.rallaro.core.user.AnonymousUserDatasource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProxyModule_ProvideAnonymousUserDataSourceProviderFactory implements Factory<AnonymousUserDatasource> {
  /**
   * Queried on every get(); this factory itself caches no result.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ProxyModule_ProvideAnonymousUserDataSourceProviderFactory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public AnonymousUserDatasource get() {
    return provideAnonymousUserDataSourceProvider(sharedPreferencesProvider.get());
  }

  public static ProxyModule_ProvideAnonymousUserDataSourceProviderFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ProxyModule_ProvideAnonymousUserDataSourceProviderFactory(sharedPreferencesProvider);
  }

  public static AnonymousUserDatasource provideAnonymousUserDataSourceProvider(
      SharedPreferences sharedPreferences) {
    // checkNotNullFromProvides throws if ProxyModule returns null, so callers of get() never
    // receive null.
    return Preconditions.checkNotNullFromProvides(ProxyModule.INSTANCE.provideAnonymousUserDataSourceProvider(sharedPreferences));
  }
}
