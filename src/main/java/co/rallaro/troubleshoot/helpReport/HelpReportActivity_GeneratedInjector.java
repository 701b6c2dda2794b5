/*
 * Declares the single method a Dagger component uses to member-inject a HelpReportActivity.
 */
package co.rallaro.troubleshoot.helpReport;

public interface HelpReportActivity_GeneratedInjector {
  void injectHelpReportActivity(HelpReportActivity helpReportActivity);
}
