/*
 * Declares the member-injection method the Dagger graph calls to supply a
 * GenericDualActionSplashActivity's dependencies.
 */
package co.rallaro.generic;

public interface GenericDualActionSplashActivity_GeneratedInjector {
  void injectGenericDualActionSplashActivity(
      GenericDualActionSplashActivity genericDualActionSplashActivity);
}
