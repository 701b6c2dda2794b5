/*
 * Produces a CommStateProvider from a Context: get() resolves the Context and forwards it through
 * provideCommStateProvider to ProxyModule.INSTANCE, and a null result is rejected.
 */
package co.rallaro.di;

import android.content.Context;

import co.rallaro.core.CommStateProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProxyModule_ProvideCommStateProviderFactory implements Factory<CommStateProvider> {
  /**
   * Only held here; the Context is fetched anew on each get().
   */
  private final Provider<Context> contextProvider;

  public ProxyModule_ProvideCommStateProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CommStateProvider get() {
    return provideCommStateProvider(contextProvider.get());
  }

  public static ProxyModule_ProvideCommStateProviderFactory create(
      Provider<Context> contextProvider) {
    return new ProxyModule_ProvideCommStateProviderFactory(contextProvider);
  }

  public static CommStateProvider provideCommStateProvider(Context context) {
    // Throws rather than return null when ProxyModule gives no CommStateProvider, so a null never
    // enters the graph.
    return Preconditions.checkNotNullFromProvides(ProxyModule.INSTANCE.provideCommStateProvider(context));
  }
}
