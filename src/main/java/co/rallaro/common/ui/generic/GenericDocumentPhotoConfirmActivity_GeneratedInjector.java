/*
 * Declares the entry point that fills the injected members of a
 * GenericDocumentPhotoConfirmActivity instance.
 */
package co.rallaro.common.ui.generic;

public interface GenericDocumentPhotoConfirmActivity_GeneratedInjector {
  void injectGenericDocumentPhotoConfirmActivity(
      GenericDocumentPhotoConfirmActivity genericDocumentPhotoConfirmActivity);
}
