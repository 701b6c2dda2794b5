/*
 * Builds EnqueueRefreshNightlyHealthDataWorkerUseCase from an Android Context. create wraps a
 * Context provider, and each get call takes a Context from it and passes it to newInstance, which
 * calls the use case constructor.
 */
package co.rallaro.pass.health.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnqueueRefreshNightlyHealthDataWorkerUseCase_Factory implements Factory<EnqueueRefreshNightlyHealthDataWorkerUseCase> {
  private final Provider<Context> contextProvider;

  public EnqueueRefreshNightlyHealthDataWorkerUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EnqueueRefreshNightlyHealthDataWorkerUseCase get() {
    // A new use case is built on every get, and each one receives whatever Context the provider
    // returns at that moment.
    return newInstance(contextProvider.get());
  }

  public static EnqueueRefreshNightlyHealthDataWorkerUseCase_Factory create(
      Provider<Context> contextProvider) {
    return new EnqueueRefreshNightlyHealthDataWorkerUseCase_Factory(contextProvider);
  }

  public static EnqueueRefreshNightlyHealthDataWorkerUseCase newInstance(Context context) {
    return new EnqueueRefreshNightlyHealthDataWorkerUseCase(context);
  }
}
