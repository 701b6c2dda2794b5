/*
 * Declares one method a Dagger component can implement to inject a MobileIDPassShowCaseActivity.
 */
package co.rallaro.pxmobileid.ui;

public interface MobileIDPassShowCaseActivity_GeneratedInjector {
  void injectMobileIDPassShowCaseActivity(MobileIDPassShowCaseActivity unused);
}
