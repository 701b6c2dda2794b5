/*
 * Declares a single method that injects dependencies into a given TestSetupFlowActivity.
 */
package co.rallaro.health.setup;

public interface TestSetupFlowActivity_GeneratedInjector {
  void injectTestSetupFlowActivity(TestSetupFlowActivity testSetupFlowActivity);
}
