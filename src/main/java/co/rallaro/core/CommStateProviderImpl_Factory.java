/*
 * Creates CommStateProviderImpl for Dagger: each get() takes a Context from the stored provider
 * and passes it to newInstance, which calls the constructor; which Context arrives is decided by
 * the binding behind the provider.
 */
package co.rallaro.core;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommStateProviderImpl_Factory implements Factory<CommStateProviderImpl> {
  private final Provider<Context> contextProvider;

  public CommStateProviderImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CommStateProviderImpl get() {
    return newInstance(contextProvider.get());
  }

  public static CommStateProviderImpl_Factory create(Provider<Context> contextProvider) {
    return new CommStateProviderImpl_Factory(contextProvider);
  }

  public static CommStateProviderImpl newInstance(Context context) {
    return new CommStateProviderImpl(context);
  }
}
