/*
 * Exposes KeyModule's key string to Dagger as a Factory, checking on each call that provide did
 * not return null.
 */
package co.rallaro.troubleshoot.gethelp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GetHelpViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GetHelpViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(GetHelpViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class defers creating the single stateless instance until create is first called.
   * JVM class initialization makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final GetHelpViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GetHelpViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
