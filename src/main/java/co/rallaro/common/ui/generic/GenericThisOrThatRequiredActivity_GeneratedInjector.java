/*
 * Declares the entry point that fills the injected members of a GenericThisOrThatRequiredActivity
 * instance.
 */
package co.rallaro.common.ui.generic;

public interface GenericThisOrThatRequiredActivity_GeneratedInjector {
  void injectGenericThisOrThatRequiredActivity(
      GenericThisOrThatRequiredActivity genericThisOrThatRequiredActivity);
}
