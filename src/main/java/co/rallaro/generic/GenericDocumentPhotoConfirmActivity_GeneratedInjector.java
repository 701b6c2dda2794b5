/*
 * Declares the member-injection method the Dagger graph calls to supply the dependencies of a
 * GenericDocumentPhotoConfirmActivity.
 */
package co.rallaro.generic;

public interface GenericDocumentPhotoConfirmActivity_GeneratedInjector {
  void injectGenericDocumentPhotoConfirmActivity(
      GenericDocumentPhotoConfirmActivity genericDocumentPhotoConfirmActivity);
}
