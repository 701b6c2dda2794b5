/*
 * Dagger factory for ContextualAlertStateHandler, which needs no dependencies. create returns one
 * shared stateless factory, and get returns a new handler from newInstance on each call.
 */
package co.rallaro.contextual;

import dagger.internal.Factory;

public final class ContextualAlertStateHandler_Factory implements Factory<ContextualAlertStateHandler> {
  @Override
  public ContextualAlertStateHandler get() {
    return newInstance();
  }

  public static ContextualAlertStateHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ContextualAlertStateHandler newInstance() {
    return new ContextualAlertStateHandler();
  }

  private static final class InstanceHolder {
    private static final ContextualAlertStateHandler_Factory INSTANCE = new ContextualAlertStateHandler_Factory();
  }
}
