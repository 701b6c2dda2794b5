/*
 * Dagger Factory for BleScannerImpl, whose only dependency is a Context. get takes the Context
 * from the stored provider and passes it to newInstance, which builds a new scanner each time.
 */
package co.rallaro.sdkclient.ble.scanner;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BleScannerImpl_Factory implements Factory<BleScannerImpl> {
  private final Provider<Context> contextProvider;

  public BleScannerImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BleScannerImpl get() {
    return newInstance(contextProvider.get());
  }

  /**
   * The provider is only stored here; it is not read until get is called.
   */
  public static BleScannerImpl_Factory create(Provider<Context> contextProvider) {
    return new BleScannerImpl_Factory(contextProvider);
  }

  public static BleScannerImpl newInstance(Context context) {
    return new BleScannerImpl(context);
  }
}
