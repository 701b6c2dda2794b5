/*
 * Creates DebugReaderListViewModel instances from providers of a ContextualRepository and a
 * DispatcherProvider. The get method resolves both providers on every call and passes the results
 * to newInstance, so each call returns a new view model.
 */
package co.rallaro.devtools.diagnostic;

import co.rallaro.common.core.DispatcherProvider;
import co.rallaro.core.contextual.ContextualRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DebugReaderListViewModel_Factory implements Factory<DebugReaderListViewModel> {
  private final Provider<ContextualRepository> contextualRepositoryProvider;

  /**
   * Despite its name, this field is a Provider of DispatcherProvider, not the dispatcher itself.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  public DebugReaderListViewModel_Factory(
      Provider<ContextualRepository> contextualRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.contextualRepositoryProvider = contextualRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DebugReaderListViewModel get() {
    // The contextual repository comes first and the dispatcher second, matching the constructor's
    // parameter order.
    return newInstance(contextualRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static DebugReaderListViewModel_Factory create(
      Provider<ContextualRepository> contextualRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new DebugReaderListViewModel_Factory(contextualRepositoryProvider, dispatcherProvider);
  }

  public static DebugReaderListViewModel newInstance(ContextualRepository contextualRepository,
      DispatcherProvider dispatcher) {
    return new DebugReaderListViewModel(contextualRepository, dispatcher);
  }
}
