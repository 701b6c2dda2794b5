/*
 * Builds EnqueueWorkUseCase objects, which need no dependencies, for Dagger; every get() creates a
 * new use case, while create() returns one lazily built shared factory.
 */
package co.rallaro.remoteconfig.core.work;

import dagger.internal.Factory;

public final class EnqueueWorkUseCase_Factory implements Factory<EnqueueWorkUseCase> {
  @Override
  public EnqueueWorkUseCase get() {
    return newInstance();
  }

  public static EnqueueWorkUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EnqueueWorkUseCase newInstance() {
    return new EnqueueWorkUseCase();
  }

  private static final class InstanceHolder {
    private static final EnqueueWorkUseCase_Factory INSTANCE = new EnqueueWorkUseCase_Factory();
  }
}
