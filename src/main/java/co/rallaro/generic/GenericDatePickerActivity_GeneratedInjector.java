/*
 * Declares the member-injection method the Dagger graph calls to supply a
 * GenericDatePickerActivity's dependencies.
 */
package co.rallaro.generic;

public interface GenericDatePickerActivity_GeneratedInjector {
  void injectGenericDatePickerActivity(GenericDatePickerActivity genericDatePickerActivity);
}
