/*
 * Creates DefaultAlertStateHandler objects, which need no dependencies. The create method returns
 * one shared factory held in a lazily loaded holder class.
 */
package co.rallaro.alert;

import dagger.internal.Factory;

public final class DefaultAlertStateHandler_Factory implements Factory<DefaultAlertStateHandler> {
  @Override
  public DefaultAlertStateHandler get() {
    // Each call builds a new handler; only the factory object itself is shared.
    return newInstance();
  }

  public static DefaultAlertStateHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DefaultAlertStateHandler newInstance() {
    return new DefaultAlertStateHandler();
  }

  private static final class InstanceHolder {
    private static final DefaultAlertStateHandler_Factory INSTANCE = new DefaultAlertStateHandler_Factory();
  }
}
