/*
 * Declares a single method that injects dependencies into a supplied
 * ManualTestResultUploadFlowActivity instance.
 */
package co.rallaro.health.testResult;

public interface ManualTestResultUploadFlowActivity_GeneratedInjector {
  void injectManualTestResultUploadFlowActivity(
      ManualTestResultUploadFlowActivity manualTestResultUploadFlowActivity);
}
