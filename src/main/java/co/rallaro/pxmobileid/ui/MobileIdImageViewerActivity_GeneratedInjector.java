/*
 * Declares one method a Dagger component can implement to inject a MobileIdImageViewerActivity.
 */
package co.rallaro.pxmobileid.ui;

public interface MobileIdImageViewerActivity_GeneratedInjector {
  void injectMobileIdImageViewerActivity(MobileIdImageViewerActivity unused);
}
