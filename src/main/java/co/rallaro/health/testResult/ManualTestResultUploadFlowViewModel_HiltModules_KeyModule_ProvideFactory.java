/*
 * Wraps the key string from ManualTestResultUploadFlowViewModel_HiltModules.KeyModule in a Dagger
 * Factory. It is reached through a single lazily created instance, and each get forwards to the
 * null-checked static provide.
 */
package co.rallaro.health.testResult;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManualTestResultUploadFlowViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ManualTestResultUploadFlowViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The null check throws instead of letting a null string enter the key set.
    return Preconditions.checkNotNullFromProvides(ManualTestResultUploadFlowViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ManualTestResultUploadFlowViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ManualTestResultUploadFlowViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
