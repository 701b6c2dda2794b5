/*
 * Declares the hook through which Dagger fills the injected members of a PassesActivity.
 */
package co.rallaro.passes.demoscreen;

public interface PassesActivity_GeneratedInjector {
  void injectPassesActivity(PassesActivity passesActivity);
}
