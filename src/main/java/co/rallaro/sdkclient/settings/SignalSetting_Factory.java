/*
 * Dagger Factory for SignalSetting, which has no dependencies. create returns one shared factory,
 * while each get call constructs a fresh SignalSetting.
 */
package co.rallaro.sdkclient.settings;

import dagger.internal.Factory;

public final class SignalSetting_Factory implements Factory<SignalSetting> {
  @Override
  public SignalSetting get() {
    return newInstance();
  }

  public static SignalSetting_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SignalSetting newInstance() {
    return new SignalSetting();
  }

  /**
   * Created once, on the first call to create, and made thread-safe by JVM class initialization.
   */
  private static final class InstanceHolder {
    private static final SignalSetting_Factory INSTANCE = new SignalSetting_Factory();
  }
}
