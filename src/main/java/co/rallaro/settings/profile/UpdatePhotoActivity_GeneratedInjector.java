/*
 * Declares the hook Hilt calls to inject dependencies into UpdatePhotoActivity.
 */
package co.rallaro.settings.profile;

public interface UpdatePhotoActivity_GeneratedInjector {
  void injectUpdatePhotoActivity(UpdatePhotoActivity updatePhotoActivity);
}
