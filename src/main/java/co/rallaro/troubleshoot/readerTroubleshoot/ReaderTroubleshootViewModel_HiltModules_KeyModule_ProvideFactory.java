/*
 * Supplies the string from KeyModule.provide as a Dagger Factory, and create always returns one
 * shared instance.
 */
package co.rallaro.troubleshoot.readerTroubleshoot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReaderTroubleshootViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReaderTroubleshootViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide returns null, because values bound with @Provides must not be
    // null.
    return Preconditions.checkNotNullFromProvides(ReaderTroubleshootViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays building the single factory instance until create is first called.
   */
  private static final class InstanceHolder {
    private static final ReaderTroubleshootViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReaderTroubleshootViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
