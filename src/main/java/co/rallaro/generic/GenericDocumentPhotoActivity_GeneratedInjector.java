/*
 * Declares the member-injection method the Dagger graph calls to supply a
 * GenericDocumentPhotoActivity's dependencies.
 */
package co.rallaro.generic;

public interface GenericDocumentPhotoActivity_GeneratedInjector {
  void injectGenericDocumentPhotoActivity(GenericDocumentPhotoActivity genericDocumentPhotoActivity);
}
