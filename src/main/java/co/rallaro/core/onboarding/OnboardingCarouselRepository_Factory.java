/*
 * Supplies OnboardingCarouselRepository objects through Dagger's Factory interface. Nothing needs
 * to be injected, so create() always hands out the same factory, and each get() builds a new
 * repository.
 */
package co.rallaro.core.onboarding;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnboardingCarouselRepository_Factory implements Factory<OnboardingCarouselRepository> {
  @Override
  public OnboardingCarouselRepository get() {
    return newInstance();
  }

  public static OnboardingCarouselRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OnboardingCarouselRepository newInstance() {
    return new OnboardingCarouselRepository();
  }

  // The holder class is initialized only when create() first reads INSTANCE, so the JVM builds the
  // shared factory lazily and only once.
  private static final class InstanceHolder {
    private static final OnboardingCarouselRepository_Factory INSTANCE = new OnboardingCarouselRepository_Factory();
  }
}
