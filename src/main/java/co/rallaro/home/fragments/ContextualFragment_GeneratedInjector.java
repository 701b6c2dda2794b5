/*
 * Declares the single method used to inject dependencies into a ContextualFragment.
 */
package co.rallaro.home.fragments;

public interface ContextualFragment_GeneratedInjector {
  void injectContextualFragment(ContextualFragment contextualFragment);
}
