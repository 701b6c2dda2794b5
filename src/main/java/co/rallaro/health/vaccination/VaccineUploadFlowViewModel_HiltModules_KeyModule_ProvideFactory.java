/*
 * Supplies the VaccineUploadFlowViewModel key string to Dagger. Both get and the static provide
 * delegate to KeyModule.provide, and create hands out one shared factory.
 */
package co.rallaro.health.vaccination;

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
    // If KeyModule.provide returns null, this call throws instead of letting null be injected.
    return Preconditions.checkNotNullFromProvides(VaccineUploadFlowViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays building the single instance until create first touches it.
   */
  private static final class InstanceHolder {
    private static final VaccineUploadFlowViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VaccineUploadFlowViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
