/*
 * Supplies DispatcherProviderImp to Dagger with no dependencies. Every get goes through
 * newInstance and so constructs a new object, while create returns the one factory kept in the
 * lazily initialised InstanceHolder.
 */
package co.rallaro.common.core;

import dagger.internal.Factory;

public final class DispatcherProviderImp_Factory implements Factory<DispatcherProviderImp> {
  @Override
  public DispatcherProviderImp get() {
    return newInstance();
  }

  public static DispatcherProviderImp_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DispatcherProviderImp newInstance() {
    return new DispatcherProviderImp();
  }

  private static final class InstanceHolder {
    private static final DispatcherProviderImp_Factory INSTANCE = new DispatcherProviderImp_Factory();
  }
}
