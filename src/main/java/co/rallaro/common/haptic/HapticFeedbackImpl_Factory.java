/*
 * Creates a HapticFeedbackImpl from a Context. get asks contextProvider for a Context on each call
 * and passes it to newInstance, so every get builds a new HapticFeedbackImpl. create just wraps a
 * provider in a new factory.
 */
package co.rallaro.common.haptic;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HapticFeedbackImpl_Factory implements Factory<HapticFeedbackImpl> {
  private final Provider<Context> contextProvider;

  public HapticFeedbackImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public HapticFeedbackImpl get() {
    return newInstance(contextProvider.get());
  }

  public static HapticFeedbackImpl_Factory create(Provider<Context> contextProvider) {
    return new HapticFeedbackImpl_Factory(contextProvider);
  }

  public static HapticFeedbackImpl newInstance(Context context) {
    return new HapticFeedbackImpl(context);
  }
}
