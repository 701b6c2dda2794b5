/*
 * Dagger Factory for UriProvider, whose only dependency is a Context. get pulls the Context from
 * the stored provider and passes it to newInstance, which constructs a new UriProvider on every
 * call.
 */
package co.rallaro.sdkclient.log;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UriProvider_Factory implements Factory<UriProvider> {
  private final Provider<Context> contextProvider;

  public UriProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UriProvider get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Stores the provider without reading it; the Context is fetched only inside get.
   */
  public static UriProvider_Factory create(Provider<Context> contextProvider) {
    return new UriProvider_Factory(contextProvider);
  }

  public static UriProvider newInstance(Context context) {
    return new UriProvider(context);
  }
}
