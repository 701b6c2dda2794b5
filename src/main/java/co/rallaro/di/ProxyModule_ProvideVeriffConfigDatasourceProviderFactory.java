/*
 * Provides a VeriffDatasource backed by SharedPreferences: get() resolves the preferences and
 * passes them through the static provide method to ProxyModule.INSTANCE, which must return
 * non-null.
 */
package co.rallaro.di;

import android.content.SharedPreferences;

import co.rallaro.VeriffDatasource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProxyModule_ProvideVeriffConfigDatasourceProviderFactory implements Factory<VeriffDatasource> {
  /**
   * Queried on every get(); this factory holds no preferences instance itself.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ProxyModule_ProvideVeriffConfigDatasourceProviderFactory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public VeriffDatasource get() {
    return provideVeriffConfigDatasourceProvider(sharedPreferencesProvider.get());
  }

  public static ProxyModule_ProvideVeriffConfigDatasourceProviderFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ProxyModule_ProvideVeriffConfigDatasourceProviderFactory(sharedPreferencesProvider);
  }

  public static VeriffDatasource provideVeriffConfigDatasourceProvider(
      SharedPreferences sharedPreferences) {
    // A null result from ProxyModule is turned into an exception here.
    return Preconditions.checkNotNullFromProvides(ProxyModule.INSTANCE.provideVeriffConfigDatasourceProvider(sharedPreferences));
  }
}
