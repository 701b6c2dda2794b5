/*
 * Creates HelpReportViewModel instances for Dagger. The view model takes no dependencies, so one
 * shared factory from create builds a new view model on each get call.
 */
package co.rallaro.troubleshoot.helpReport;

import dagger.internal.Factory;

public final class HelpReportViewModel_Factory implements Factory<HelpReportViewModel> {
  @Override
  public HelpReportViewModel get() {
    return newInstance();
  }

  public static HelpReportViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HelpReportViewModel newInstance() {
    return new HelpReportViewModel();
  }

  /**
   * The holder class builds the shared factory lazily, on the first create call.
   */
  private static final class InstanceHolder {
    private static final HelpReportViewModel_Factory INSTANCE = new HelpReportViewModel_Factory();
  }
}
