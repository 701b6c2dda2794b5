/*
 * An entry point through which an ExpressModeSettingActivity has its members injected.
 */
package co.rallaro.settings.expressmode;

public interface ExpressModeSettingActivity_GeneratedInjector {
  void injectExpressModeSettingActivity(ExpressModeSettingActivity expressModeSettingActivity);
}
