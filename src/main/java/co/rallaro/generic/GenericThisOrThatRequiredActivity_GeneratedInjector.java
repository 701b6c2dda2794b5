/*
 * Declares the member-injection method the Dagger graph calls to supply a
 * GenericThisOrThatRequiredActivity's dependencies.
 */
package co.rallaro.generic;

public interface GenericThisOrThatRequiredActivity_GeneratedInjector {
  void injectGenericThisOrThatRequiredActivity(
      GenericThisOrThatRequiredActivity genericThisOrThatRequiredActivity);
}
