/*
 * Builds NewRelicProvider objects from a Context supplied by Dagger. get resolves the stored
 * provider each time and passes the Context on to newInstance.
 */
package co.rallaro.util.newrelic;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewRelicProvider_Factory implements Factory<NewRelicProvider> {
  private final Provider<Context> contextProvider;

  public NewRelicProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NewRelicProvider get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Wraps the given provider without calling it, so no Context is needed until get runs.
   */
  public static NewRelicProvider_Factory create(Provider<Context> contextProvider) {
    return new NewRelicProvider_Factory(contextProvider);
  }

  public static NewRelicProvider newInstance(Context context) {
    return new NewRelicProvider(context);
  }
}
