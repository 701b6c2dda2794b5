/*
 * Provides a SharedPreferences binding from a Context; get() resolves the Context and forwards it
 * through the static method to ProxyModule.provideNonEncryptedSharedPreferencesProvider, rejecting
 * null.
 */
package co.rallaro.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProxyModule_ProvideNonEncryptedSharedPreferencesProviderFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  public ProxyModule_ProvideNonEncryptedSharedPreferencesProviderFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // Resolves the Context on every call.
    return provideNonEncryptedSharedPreferencesProvider(contextProvider.get());
  }

  public static ProxyModule_ProvideNonEncryptedSharedPreferencesProviderFactory create(
      Provider<Context> contextProvider) {
    return new ProxyModule_ProvideNonEncryptedSharedPreferencesProviderFactory(contextProvider);
  }

  public static SharedPreferences provideNonEncryptedSharedPreferencesProvider(Context context) {
    // The static form computes the value without a factory object; checkNotNullFromProvides throws
    // if ProxyModule yields null.
    return Preconditions.checkNotNullFromProvides(ProxyModule.INSTANCE.provideNonEncryptedSharedPreferencesProvider(context));
  }
}
