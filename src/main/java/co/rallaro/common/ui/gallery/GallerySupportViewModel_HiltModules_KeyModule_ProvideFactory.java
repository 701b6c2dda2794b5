/*
 * Exposes the GallerySupportViewModel key string as a Factory. create returns one shared instance
 * that InstanceHolder builds lazily. Both get and provide delegate to KeyModule.provide and check
 * that the result is non-null before returning it.
 */
package co.rallaro.common.ui.gallery;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GallerySupportViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GallerySupportViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(GallerySupportViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final GallerySupportViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GallerySupportViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
