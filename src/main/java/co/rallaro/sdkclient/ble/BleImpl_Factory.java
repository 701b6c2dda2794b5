/*
 * Dagger Factory that assembles BleImpl from a Context, a BleAdvertiser and a BleScanner provider.
 * create stores the providers, get reads each one and calls newInstance, and newInstance invokes
 * the BleImpl constructor, so each get yields a separate BleImpl.
 */
package co.rallaro.sdkclient.ble;

import android.content.Context;

import co.rallaro.sdkclient.ble.advertiser.BleAdvertiser;
import co.rallaro.sdkclient.ble.scanner.BleScanner;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BleImpl_Factory implements Factory<BleImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<BleAdvertiser> advertiserProvider;

  private final Provider<BleScanner> scannerProvider;

  public BleImpl_Factory(Provider<Context> contextProvider,
      Provider<BleAdvertiser> advertiserProvider, Provider<BleScanner> scannerProvider) {
    this.contextProvider = contextProvider;
    this.advertiserProvider = advertiserProvider;
    this.scannerProvider = scannerProvider;
  }

  @Override
  public BleImpl get() {
    // The providers are read in constructor order: context first, then advertiser, then scanner.
    return newInstance(contextProvider.get(), advertiserProvider.get(), scannerProvider.get());
  }

  public static BleImpl_Factory create(Provider<Context> contextProvider,
      Provider<BleAdvertiser> advertiserProvider, Provider<BleScanner> scannerProvider) {
    return new BleImpl_Factory(contextProvider, advertiserProvider, scannerProvider);
  }

  /**
   * Static entry point that bypasses the providers, for callers that already hold all three
   * dependencies.
   */
  public static BleImpl newInstance(Context context, BleAdvertiser advertiser,
      BleScanner scanner) {
    return new BleImpl(context, advertiser, scanner);
  }
}
