/*
 * Creates LocalAuthenticationProviderImpl for Dagger without inputs. get forwards to newInstance,
 * so it builds a new object per call. create returns the single factory held by InstanceHolder,
 * which is initialised when that holder class is first loaded.
 */
package co.rallaro.common.core;

import dagger.internal.Factory;

public final class LocalAuthenticationProviderImpl_Factory implements Factory<LocalAuthenticationProviderImpl> {
  @Override
  public LocalAuthenticationProviderImpl get() {
    return newInstance();
  }

  public static LocalAuthenticationProviderImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LocalAuthenticationProviderImpl newInstance() {
    return new LocalAuthenticationProviderImpl();
  }

  private static final class InstanceHolder {
    private static final LocalAuthenticationProviderImpl_Factory INSTANCE = new LocalAuthenticationProviderImpl_Factory();
  }
}
