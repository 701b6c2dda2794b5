/*
 * Serves the key string from TestResultViewViewModel_HiltModules.KeyModule as a Dagger Factory. It
 * uses one shared instance that is created when create is first called, and get delegates to the
 * null-checked static provide.
 */
package co.rallaro.health.testResult;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TestResultViewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TestResultViewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TestResultViewViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy-holder idiom: INSTANCE is built on the first access only.
   */
  private static final class InstanceHolder {
    private static final TestResultViewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TestResultViewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
