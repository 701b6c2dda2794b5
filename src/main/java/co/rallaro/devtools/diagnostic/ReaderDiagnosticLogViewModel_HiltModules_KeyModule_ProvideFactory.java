/*
 * Supplies the ReaderDiagnosticLogViewModel key string as a Dagger factory backed by one shared
 * instance.
 */
package co.rallaro.devtools.diagnostic;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReaderDiagnosticLogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReaderDiagnosticLogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialised on first use, so the shared instance is created lazily.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide returns null instead of the key string.
    return Preconditions.checkNotNullFromProvides(ReaderDiagnosticLogViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ReaderDiagnosticLogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReaderDiagnosticLogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
