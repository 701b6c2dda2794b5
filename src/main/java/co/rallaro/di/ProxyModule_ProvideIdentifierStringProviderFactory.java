/*
 * Provides an IdentifierStringProvider built from a Context; get() resolves the Context and
 * delegates through the static method to ProxyModule.INSTANCE, rejecting null.
 */
package co.rallaro.di;

import android.content.Context;

import co.rallaro.settings.IdentifierStringProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProxyModule_ProvideIdentifierStringProviderFactory implements Factory<IdentifierStringProvider> {
  private final Provider<Context> contextProvider;

  public ProxyModule_ProvideIdentifierStringProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public IdentifierStringProvider get() {
    // Each get() asks contextProvider again and builds through ProxyModule again; any reuse
    // depends on how the component wraps this factory.
    return provideIdentifierStringProvider(contextProvider.get());
  }

  public static ProxyModule_ProvideIdentifierStringProviderFactory create(
      Provider<Context> contextProvider) {
    return new ProxyModule_ProvideIdentifierStringProviderFactory(contextProvider);
  }

  public static IdentifierStringProvider provideIdentifierStringProvider(Context context) {
    return Preconditions.checkNotNullFromProvides(ProxyModule.INSTANCE.provideIdentifierStringProvider(context));
  }
}
