/*
 * Wraps the PhotoSourceSelectionViewModel key string as a Factory. Its get delegates to the static
 * provide, which returns KeyModule.provide after a non-null check, and create returns a single
 * shared instance.
 */
package co.rallaro.onboarding.photo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhotoSourceSelectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PhotoSourceSelectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PhotoSourceSelectionViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Loaded only when create first runs, which builds INSTANCE once.
   */
  private static final class InstanceHolder {
    private static final PhotoSourceSelectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PhotoSourceSelectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
