package co.rallaro.onboarding.photo;

/**
 * Declares one injection entry point for a PhotoSourceSelectionFragment instance.
 */
public interface PhotoSourceSelectionFragment_GeneratedInjector {
  void injectPhotoSourceSelectionFragment(
      PhotoSourceSelectionFragment photoSourceSelectionFragment);
}
