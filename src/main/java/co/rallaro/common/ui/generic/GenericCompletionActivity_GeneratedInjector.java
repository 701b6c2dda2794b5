/*
 * Declares the entry point that fills the injected members of a GenericCompletionActivity.
 */
package co.rallaro.common.ui.generic;

public interface GenericCompletionActivity_GeneratedInjector {
  void injectGenericCompletionActivity(
      GenericCompletionActivity genericCompletionActivity);
}
