/*
 * Declares the hook Hilt calls to inject dependencies into ProfileEditNameActivity.
 */
package co.rallaro.settings.profile.name;

public interface ProfileEditNameActivity_GeneratedInjector {
  void injectProfileEditNameActivity(ProfileEditNameActivity profileEditNameActivity);
}
