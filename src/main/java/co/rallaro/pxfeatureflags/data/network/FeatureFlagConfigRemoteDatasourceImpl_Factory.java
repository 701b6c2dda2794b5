/*
 * Supplies FeatureFlagConfigRemoteDatasourceImpl objects, which need no dependencies, through one
 * shared factory object.
 */
package co.rallaro.pxfeatureflags.data.network;

import dagger.internal.Factory;

public final class FeatureFlagConfigRemoteDatasourceImpl_Factory implements Factory<FeatureFlagConfigRemoteDatasourceImpl> {
  @Override
  public FeatureFlagConfigRemoteDatasourceImpl get() {
    return newInstance();
  }

  public static FeatureFlagConfigRemoteDatasourceImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FeatureFlagConfigRemoteDatasourceImpl newInstance() {
    return new FeatureFlagConfigRemoteDatasourceImpl();
  }

  /**
   * The JVM initializes this holder class only on the first create() call, so INSTANCE is built
   * once and then reused by every later call.
   */
  private static final class InstanceHolder {
    private static final FeatureFlagConfigRemoteDatasourceImpl_Factory INSTANCE = new FeatureFlagConfigRemoteDatasourceImpl_Factory();
  }
}
