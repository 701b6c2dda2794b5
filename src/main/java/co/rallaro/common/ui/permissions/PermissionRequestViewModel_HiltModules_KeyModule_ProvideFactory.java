/*
 * Dagger factory for the key string KeyModule contributes: get and provide both delegate to
 * KeyModule.provide, and checkNotNullFromProvides fails fast if that method returns null.
 */
package co.rallaro.common.ui.permissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PermissionRequestViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PermissionRequestViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory holds no state, so every create call returns the one instance built in
    // InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PermissionRequestViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PermissionRequestViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PermissionRequestViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
