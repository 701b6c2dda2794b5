/*
 * Declares a single method that injects dependencies into a given TestResultViewActivity.
 */
package co.rallaro.health.testResult;

public interface TestResultViewActivity_GeneratedInjector {
  void injectTestResultViewActivity(TestResultViewActivity testResultViewActivity);
}
