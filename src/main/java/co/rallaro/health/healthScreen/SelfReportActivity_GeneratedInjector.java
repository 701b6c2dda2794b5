package co.rallaro.health.healthScreen;

/**
 * Hilt's component implements this to inject fields into SelfReportActivity.
 */
public interface SelfReportActivity_GeneratedInjector {
  void injectSelfReportActivity(SelfReportActivity selfReportActivity);
}
