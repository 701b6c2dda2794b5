/*
 * Declares one injection entry point that fills a PhotoCropFragment.
 */
package co.rallaro.onboarding.photo;

public interface PhotoCropFragment_GeneratedInjector {
  void injectPhotoCropFragment(PhotoCropFragment photoCropFragment);
}
