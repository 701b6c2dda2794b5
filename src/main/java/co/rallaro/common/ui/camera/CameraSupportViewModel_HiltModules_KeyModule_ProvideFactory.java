/*
 * Exposes the CameraSupportViewModel key string as a Factory. create returns one shared instance
 * that InstanceHolder builds lazily. Both get and provide delegate to KeyModule.provide and check
 * that the result is non-null before returning it.
 */
package co.rallaro.common.ui.camera;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CameraSupportViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CameraSupportViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CameraSupportViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CameraSupportViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CameraSupportViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
