/*
 * Supplies RemoteConfigManagerImpl objects to Dagger from four dependencies: the work-enqueueing
 * and work-cancelling use cases, the remote config repository and an Android Context. The
 * constructor keeps one Provider for each. get() resolves all of them and passes them through
 * newInstance() to the manager's constructor. create() builds a new factory on every call, unlike
 * the no-argument factories that reuse one instance.
 */
package co.rallaro.remoteconfig.core;

import android.content.Context;

import co.rallaro.remoteconfig.core.work.CancelWorkUseCase;
import co.rallaro.remoteconfig.core.work.EnqueueWorkUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteConfigManagerImpl_Factory implements Factory<RemoteConfigManagerImpl> {
  private final Provider<EnqueueWorkUseCase> enqueueWorkUseCaseProvider;

  private final Provider<CancelWorkUseCase> cancelWorkUseCaseProvider;

  private final Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

  private final Provider<Context> contextProvider;

  public RemoteConfigManagerImpl_Factory(
      Provider<EnqueueWorkUseCase> enqueueWorkUseCaseProvider,
      Provider<CancelWorkUseCase> cancelWorkUseCaseProvider,
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<Context> contextProvider) {
    this.enqueueWorkUseCaseProvider = enqueueWorkUseCaseProvider;
    this.cancelWorkUseCaseProvider = cancelWorkUseCaseProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public RemoteConfigManagerImpl get() {
    // Each call asks every provider again, in the order of the manager's constructor parameters; a
    // provider that throws stops construction before the manager exists.
    return newInstance(enqueueWorkUseCaseProvider.get(), cancelWorkUseCaseProvider.get(), remoteConfigRepositoryProvider.get(), contextProvider.get());
  }

  public static RemoteConfigManagerImpl_Factory create(
      Provider<EnqueueWorkUseCase> enqueueWorkUseCaseProvider,
      Provider<CancelWorkUseCase> cancelWorkUseCaseProvider,
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<Context> contextProvider) {
    return new RemoteConfigManagerImpl_Factory(enqueueWorkUseCaseProvider, cancelWorkUseCaseProvider, remoteConfigRepositoryProvider, contextProvider);
  }

  /**
   * Lets callers that already hold the four objects build a manager without going through
   * providers.
   */
  public static RemoteConfigManagerImpl newInstance(EnqueueWorkUseCase enqueueWorkUseCase,
      CancelWorkUseCase cancelWorkUseCase, RemoteConfigRepository remoteConfigRepository,
      Context context) {
    return new RemoteConfigManagerImpl(enqueueWorkUseCase, cancelWorkUseCase, remoteConfigRepository, context);
  }
}
