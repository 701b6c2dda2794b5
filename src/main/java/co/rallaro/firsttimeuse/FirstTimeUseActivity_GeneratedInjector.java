/*
 * Declares the hook that injects dependencies into a FirstTimeUseActivity.
 */
package co.rallaro.firsttimeuse;

public interface FirstTimeUseActivity_GeneratedInjector {
  void injectFirstTimeUseActivity(FirstTimeUseActivity firstTimeUseActivity);
}
