/*
 * Declares the entry point that fills the injected members of a GenericDatePickerActivity.
 */
package co.rallaro.common.ui.generic;

public interface GenericDatePickerActivity_GeneratedInjector {
  void injectGenericDatePickerActivity(GenericDatePickerActivity genericDatePickerActivity);
}
