/*
 * Produces ReaderDiagnosticLogViewModel instances from three providers: a dispatcher source, a
 * diagnostic event coordinator and a presence diagnostic log datasource. Each get call resolves
 * all three and hands them to newInstance in constructor order, so every call yields a separate
 * view model. The constructor and create only store the providers.
 */
package co.rallaro.devtools.diagnostic;

import co.rallaro.common.core.DispatcherProvider;
import co.rallaro.core.presence.PresenceDiagnosticLogDatasource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReaderDiagnosticLogViewModel_Factory implements Factory<ReaderDiagnosticLogViewModel> {
  private final Provider<DispatcherProvider> dispatcherProvider;

  /**
   * Typed as the DiagEventCoordinator interface, so whichever implementation the graph binds to it
   * is supplied here.
   */
  private final Provider<DiagEventCoordinator> diagEventCoordinatorProvider;

  private final Provider<PresenceDiagnosticLogDatasource> diagnosticLogDatasourceProvider;

  public ReaderDiagnosticLogViewModel_Factory(Provider<DispatcherProvider> dispatcherProvider,
      Provider<DiagEventCoordinator> diagEventCoordinatorProvider,
      Provider<PresenceDiagnosticLogDatasource> diagnosticLogDatasourceProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.diagEventCoordinatorProvider = diagEventCoordinatorProvider;
    this.diagnosticLogDatasourceProvider = diagnosticLogDatasourceProvider;
  }

  @Override
  public ReaderDiagnosticLogViewModel get() {
    // The order matters: dispatcher, then coordinator, then datasource, matching newInstance.
    return newInstance(dispatcherProvider.get(), diagEventCoordinatorProvider.get(), diagnosticLogDatasourceProvider.get());
  }

  public static ReaderDiagnosticLogViewModel_Factory create(
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<DiagEventCoordinator> diagEventCoordinatorProvider,
      Provider<PresenceDiagnosticLogDatasource> diagnosticLogDatasourceProvider) {
    return new ReaderDiagnosticLogViewModel_Factory(dispatcherProvider, diagEventCoordinatorProvider, diagnosticLogDatasourceProvider);
  }

  /**
   * Static entry point that constructs the view model from already-resolved values, without any
   * provider.
   */
  public static ReaderDiagnosticLogViewModel newInstance(DispatcherProvider dispatcher,
      DiagEventCoordinator diagEventCoordinator,
      PresenceDiagnosticLogDatasource diagnosticLogDatasource) {
    return new ReaderDiagnosticLogViewModel(dispatcher, diagEventCoordinator, diagnosticLogDatasource);
  }
}
