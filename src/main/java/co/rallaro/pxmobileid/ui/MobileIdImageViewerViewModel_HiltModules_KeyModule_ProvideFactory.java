/*
 * Supplies the view model's key string to Dagger through one shared factory. create returns a
 * lazily built singleton, and get delegates to provide, which calls KeyModule.provide and rejects
 * a null result.
 */
package co.rallaro.pxmobileid.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MobileIdImageViewerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MobileIdImageViewerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MobileIdImageViewerViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is created only when create first touches this holder, and the JVM initializes it
   * just once.
   */
  private static final class InstanceHolder {
    private static final MobileIdImageViewerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MobileIdImageViewerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
