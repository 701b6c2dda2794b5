/*
 * Supplies the DevToolsViewModel key string as a Dagger factory backed by one shared instance.
 */
package co.rallaro.devtools;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DevToolsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DevToolsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is initialised only on first access, so the shared instance is created
    // lazily.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide ever returns null.
    return Preconditions.checkNotNullFromProvides(DevToolsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DevToolsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DevToolsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
