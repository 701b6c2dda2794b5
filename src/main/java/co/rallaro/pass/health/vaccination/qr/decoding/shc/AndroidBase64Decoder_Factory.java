/*
 * Supplies AndroidBase64Decoder objects to Dagger: every get call builds a new decoder, which
 * needs no dependencies, while one shared factory object serves all requests.
 */
package co.rallaro.pass.health.vaccination.qr.decoding.shc;

import dagger.internal.Factory;

public final class AndroidBase64Decoder_Factory implements Factory<AndroidBase64Decoder> {
  @Override
  public AndroidBase64Decoder get() {
    return newInstance();
  }

  public static AndroidBase64Decoder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AndroidBase64Decoder newInstance() {
    return new AndroidBase64Decoder();
  }

  /**
   * Holder class is loaded only when create first runs, so the single factory is built lazily and
   * exactly once under the JVM's class-initialization locking.
   */
  private static final class InstanceHolder {
    private static final AndroidBase64Decoder_Factory INSTANCE = new AndroidBase64Decoder_Factory();
  }
}
