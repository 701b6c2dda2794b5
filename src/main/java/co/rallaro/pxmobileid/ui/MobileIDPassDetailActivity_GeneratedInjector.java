/*
 * Declares one method a Dagger component can implement to inject a MobileIDPassDetailActivity.
 */
package co.rallaro.pxmobileid.ui;

public interface MobileIDPassDetailActivity_GeneratedInjector {
  void injectMobileIDPassDetailActivity(MobileIDPassDetailActivity unused);
}
