/*
 * Builds InstabugProvider objects, which take no dependencies; create hands out one shared
 * factory.
 */
package co.rallaro.util.instabug;

import dagger.internal.Factory;

public final class InstabugProvider_Factory implements Factory<InstabugProvider> {
  @Override
  public InstabugProvider get() {
    return newInstance();
  }

  public static InstabugProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static InstabugProvider newInstance() {
    return new InstabugProvider();
  }

  /**
   * The nested holder makes the JVM create the shared factory lazily and thread-safely, on the
   * first create call.
   */
  private static final class InstanceHolder {
    private static final InstabugProvider_Factory INSTANCE = new InstabugProvider_Factory();
  }
}
