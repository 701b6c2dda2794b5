/*
 * Builds CancelWorkUseCase objects, which need no dependencies, for Dagger; every get() creates a
 * new use case, while create() returns one lazily built shared factory.
 */
package co.rallaro.remoteconfig.core.work;

import dagger.internal.Factory;

public final class CancelWorkUseCase_Factory implements Factory<CancelWorkUseCase> {
  @Override
  public CancelWorkUseCase get() {
    return newInstance();
  }

  public static CancelWorkUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CancelWorkUseCase newInstance() {
    return new CancelWorkUseCase();
  }

  private static final class InstanceHolder {
    private static final CancelWorkUseCase_Factory INSTANCE = new CancelWorkUseCase_Factory();
  }
}
