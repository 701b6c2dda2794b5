/*
 * Declares the entry point that fills the injected members of a GenericDualActionSplashActivity.
 */
package co.rallaro.common.ui.generic;

public interface GenericDualActionSplashActivity_GeneratedInjector {
  void injectGenericDualActionSplashActivity(
      GenericDualActionSplashActivity genericDualActionSplashActivity);
}
