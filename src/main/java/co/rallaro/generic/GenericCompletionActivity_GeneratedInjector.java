/*
 * Declares the member-injection method the Dagger graph calls to supply a
 * GenericCompletionActivity's dependencies.
 */
package co.rallaro.generic;

public interface GenericCompletionActivity_GeneratedInjector {
  void injectGenericCompletionActivity(GenericCompletionActivity genericCompletionActivity);
}
