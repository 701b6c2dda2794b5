/*
 * Supplies the ProxyProfileViewModel key string to Dagger by delegating to KeyModule.provide and
 * rejecting a null result.
 */
package co.rallaro.settings.profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProxyProfileViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProxyProfileViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ProxyProfileViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The factory holds no state, so this single instance is created when InstanceHolder is first
     * loaded and is shared by every create call.
     */
    private static final ProxyProfileViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProxyProfileViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
