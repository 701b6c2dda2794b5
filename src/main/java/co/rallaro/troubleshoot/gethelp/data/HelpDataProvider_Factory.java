/*
 * Supplies HelpDataProvider instances for Dagger from a single Context provider, resolving it only
 * when get is called.
 */
package co.rallaro.troubleshoot.gethelp.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HelpDataProvider_Factory implements Factory<HelpDataProvider> {
  private final Provider<Context> contextProvider;

  public HelpDataProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Each call resolves the Context and builds a new HelpDataProvider; nothing is cached.
   */
  @Override
  public HelpDataProvider get() {
    return newInstance(contextProvider.get());
  }

  public static HelpDataProvider_Factory create(Provider<Context> contextProvider) {
    return new HelpDataProvider_Factory(contextProvider);
  }

  public static HelpDataProvider newInstance(Context context) {
    return new HelpDataProvider(context);
  }
}
