/*
 * Dagger factory for ProxyPermissionMapper, which takes no dependencies, so get just calls its
 * no-argument constructor through newInstance.
 */
package co.rallaro.common.ui.permissions;

import dagger.internal.Factory;

public final class ProxyPermissionMapper_Factory implements Factory<ProxyPermissionMapper> {
  @Override
  public ProxyPermissionMapper get() {
    return newInstance();
  }

  public static ProxyPermissionMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProxyPermissionMapper newInstance() {
    return new ProxyPermissionMapper();
  }

  /**
   * The JVM builds this one stateless instance only when create first loads the holder class.
   */
  private static final class InstanceHolder {
    private static final ProxyPermissionMapper_Factory INSTANCE = new ProxyPermissionMapper_Factory();
  }
}
