/*
 * Declares the entry point that injects dependencies into a HelpReportSummaryActivity.
 */
package co.rallaro.troubleshoot.summary;

public interface HelpReportSummaryActivity_GeneratedInjector {
  void injectHelpReportSummaryActivity(HelpReportSummaryActivity helpReportSummaryActivity);
}
