/*
 * Supplies the HelpReportViewModel key string to Dagger. Both get and the static provide delegate
 * to KeyModule.provide, and create returns one shared factory.
 */
package co.rallaro.troubleshoot.helpReport;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HelpReportViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HelpReportViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // If KeyModule.provide returns null, this call throws instead of letting null be injected.
    return Preconditions.checkNotNullFromProvides(HelpReportViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class builds the single instance lazily, on the first create call.
   */
  private static final class InstanceHolder {
    private static final HelpReportViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HelpReportViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
