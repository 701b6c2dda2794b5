/*
 * Declares the member-injection method the Dagger graph calls to supply the dependencies of a
 * TestResultUploadSelectionActivity.
 */
package co.rallaro.health.testResult;

public interface TestResultUploadSelectionActivity_GeneratedInjector {
  void injectTestResultUploadSelectionActivity(
      TestResultUploadSelectionActivity testResultUploadSelectionActivity);
}
