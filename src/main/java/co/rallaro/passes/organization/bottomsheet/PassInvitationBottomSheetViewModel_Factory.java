/*
 * Builds PassInvitationBottomSheetViewModel objects from five dependencies: a passes repository, a
 * DispatcherProvider, use cases for accepting and rejecting a pass, and telemetry. The
 * constructor, or the static create, stores one Provider for each dependency. Each get resolves
 * all five providers and passes the results to newInstance, which calls the view model constructor
 * in the same argument order.
 */
package co.rallaro.passes.organization.bottomsheet;

import co.rallaro.common.core.DispatcherProvider;
import co.rallaro.core.passes.AcceptPassUseCase;
import co.rallaro.core.passes.RejectPassUseCase;
import co.rallaro.passes.core.PassesRepository;
import co.rallaro.telemetry.core.PxTelemetry;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PassInvitationBottomSheetViewModel_Factory implements Factory<PassInvitationBottomSheetViewModel> {
  private final Provider<PassesRepository> passesRepositoryProvider;

  /**
   * This field is a Provider of DispatcherProvider. Calling get on it yields the
   * DispatcherProvider object that is passed to the view model.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<AcceptPassUseCase> acceptPassUseCaseProvider;

  private final Provider<RejectPassUseCase> rejectPassUseCaseProvider;

  private final Provider<PxTelemetry> telemetryProvider;

  public PassInvitationBottomSheetViewModel_Factory(
      Provider<PassesRepository> passesRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<AcceptPassUseCase> acceptPassUseCaseProvider,
      Provider<RejectPassUseCase> rejectPassUseCaseProvider,
      Provider<PxTelemetry> telemetryProvider) {
    this.passesRepositoryProvider = passesRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.acceptPassUseCaseProvider = acceptPassUseCaseProvider;
    this.rejectPassUseCaseProvider = rejectPassUseCaseProvider;
    this.telemetryProvider = telemetryProvider;
  }

  @Override
  public PassInvitationBottomSheetViewModel get() {
    // The providers are resolved left to right in constructor order, and nothing is cached, so
    // every call produces a new view model with freshly requested dependencies.
    return newInstance(passesRepositoryProvider.get(), dispatcherProvider.get(), acceptPassUseCaseProvider.get(), rejectPassUseCaseProvider.get(), telemetryProvider.get());
  }

  /**
   * create does the same as the constructor and returns a new factory on each call, with no
   * caching.
   */
  public static PassInvitationBottomSheetViewModel_Factory create(
      Provider<PassesRepository> passesRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<AcceptPassUseCase> acceptPassUseCaseProvider,
      Provider<RejectPassUseCase> rejectPassUseCaseProvider,
      Provider<PxTelemetry> telemetryProvider) {
    return new PassInvitationBottomSheetViewModel_Factory(passesRepositoryProvider, dispatcherProvider, acceptPassUseCaseProvider, rejectPassUseCaseProvider, telemetryProvider);
  }

  /**
   * newInstance works with dependencies that are already resolved, so it builds the view model
   * with no providers involved. Its parameter order must match the view model constructor:
   * repository, dispatchers, accept, reject, telemetry.
   */
  public static PassInvitationBottomSheetViewModel newInstance(
      PassesRepository passesRepository, DispatcherProvider dispatcherProvider,
      AcceptPassUseCase acceptPassUseCase, RejectPassUseCase rejectPassUseCase,
      PxTelemetry telemetry) {
    return new PassInvitationBottomSheetViewModel(passesRepository, dispatcherProvider, acceptPassUseCase, rejectPassUseCase, telemetry);
  }
}
