/*
 * Supplies CameraxQRVideoScanner objects to Dagger: every get call creates a new scanner with no
 * dependencies, and one shared factory object serves all requests.
 */
package co.rallaro.pass.health.vaccination.qr.scanning;

import dagger.internal.Factory;

public final class CameraxQRVideoScanner_Factory implements Factory<CameraxQRVideoScanner> {
  @Override
  public CameraxQRVideoScanner get() {
    return newInstance();
  }

  public static CameraxQRVideoScanner_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CameraxQRVideoScanner newInstance() {
    return new CameraxQRVideoScanner();
  }

  /**
   * Loaded only on the first create call, so the shared factory is built lazily and once, guarded
   * by JVM class-initialization rules.
   */
  private static final class InstanceHolder {
    private static final CameraxQRVideoScanner_Factory INSTANCE = new CameraxQRVideoScanner_Factory();
  }
}
