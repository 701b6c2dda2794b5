/*
 * Declares the entry point that fills the injected members of a GenericDocumentPhotoActivity.
 */
package co.rallaro.common.ui.generic;

public interface GenericDocumentPhotoActivity_GeneratedInjector {
  void injectGenericDocumentPhotoActivity(
      GenericDocumentPhotoActivity genericDocumentPhotoActivity);
}
