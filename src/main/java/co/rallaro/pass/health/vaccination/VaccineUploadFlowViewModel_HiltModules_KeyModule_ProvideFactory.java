/*
 * Exposes the VaccineUploadFlowViewModel key string as a Factory. get and provide both return
 * KeyModule.provide() after a non-null check, and create always returns the same shared instance.
 */
package co.rallaro.pass.health.vaccination;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VaccineUploadFlowViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VaccineUploadFlowViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(VaccineUploadFlowViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder builds the one instance the first time create is called, and JVM class
   * initialization ensures this happens once.
   */
  private static final class InstanceHolder {
    private static final VaccineUploadFlowViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VaccineUploadFlowViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
