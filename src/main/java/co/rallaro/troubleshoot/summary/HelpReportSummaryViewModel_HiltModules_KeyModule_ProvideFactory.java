/*
 * Exposes the summary KeyModule's key string to Dagger as a Factory, checking on each call that
 * provide did not return null.
 */
package co.rallaro.troubleshoot.summary;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HelpReportSummaryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HelpReportSummaryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(HelpReportSummaryViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holds the one stateless instance, which is created lazily on the first create call through
   * thread-safe class initialization.
   */
  private static final class InstanceHolder {
    private static final HelpReportSummaryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HelpReportSummaryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
