/*
 * Supplies the ProfilePhotoViewModel key string as a Factory. Its get and static provide return
 * KeyModule.provide after a non-null check, and create returns one shared instance.
 */
package co.rallaro.onboarding.photo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfilePhotoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProfilePhotoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ProfilePhotoViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Created on the first call to create, giving a single factory built only when needed.
   */
  private static final class InstanceHolder {
    private static final ProfilePhotoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfilePhotoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
