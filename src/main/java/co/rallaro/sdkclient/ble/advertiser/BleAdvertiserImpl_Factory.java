/*
 * Dagger Factory for BleAdvertiserImpl, whose only dependency is a Context. get reads the stored
 * provider and hands the value to newInstance, which constructs a new advertiser on every call.
 */
package co.rallaro.sdkclient.ble.advertiser;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BleAdvertiserImpl_Factory implements Factory<BleAdvertiserImpl> {
  private final Provider<Context> contextProvider;

  public BleAdvertiserImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BleAdvertiserImpl get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Wraps the provider in a new factory; the provider is read only later, when get runs.
   */
  public static BleAdvertiserImpl_Factory create(Provider<Context> contextProvider) {
    return new BleAdvertiserImpl_Factory(contextProvider);
  }

  public static BleAdvertiserImpl newInstance(Context context) {
    return new BleAdvertiserImpl(context);
  }
}
