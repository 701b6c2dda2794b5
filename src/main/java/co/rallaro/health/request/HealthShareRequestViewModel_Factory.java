/*
 * Builds HealthShareRequestViewModel instances from seven dependencies, each held as a Provider
 * and resolved only when get() runs. get() fetches all seven values and hands them to newInstance,
 * which calls the view model constructor; create() and the public constructor only store the
 * providers. Four of the use cases (ignore, accept vaccination, accept test and refresh passes)
 * come from this package, the two reject use cases come from co.rallaro.pass.health.data.network,
 * and the dispatcher comes from co.rallaro.common.core. The parameter order is the same in all
 * four signatures, and because every type differs, a misordering fails to compile.
 */
package co.rallaro.health.request;

import co.rallaro.common.core.DispatcherProvider;
import co.rallaro.pass.health.data.network.RejectTestResultRequestUseCase;
import co.rallaro.pass.health.data.network.RejectVaccinationRequestUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HealthShareRequestViewModel_Factory implements Factory<HealthShareRequestViewModel> {
  /**
   * A Provider of DispatcherProvider, resolved in get() like the rest.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<IgnorePendingRequestForOrgUseCase> ignorePendingRequestForOrgUseCaseProvider;

  private final Provider<RejectVaccinationRequestUseCase> rejectVaccinationRequestUseCaseProvider;

  /**
   * Takes the same RejectTestResultRequestUseCase type that HealthPassViewModel_Factory takes;
   * this factory adds RejectVaccinationRequestUseCase beside it.
   */
  private final Provider<RejectTestResultRequestUseCase> rejectTestResultRequestUseCaseProvider;

  private final Provider<AcceptVaccinationRequestUseCase> acceptVaccinationRequestUseCaseProvider;

  private final Provider<AcceptTestRequestUseCase> acceptTestUseCaseProvider;

  /**
   * Supplies RefreshPassesUseCase, which its own factory builds around a PassesRepository.
   */
  private final Provider<RefreshPassesUseCase> refreshPassesUseCaseProvider;

  /**
   * Keeps the providers unresolved; no dependency is fetched until get() runs.
   */
  public HealthShareRequestViewModel_Factory(Provider<DispatcherProvider> dispatcherProvider,
      Provider<IgnorePendingRequestForOrgUseCase> ignorePendingRequestForOrgUseCaseProvider,
      Provider<RejectVaccinationRequestUseCase> rejectVaccinationRequestUseCaseProvider,
      Provider<RejectTestResultRequestUseCase> rejectTestResultRequestUseCaseProvider,
      Provider<AcceptVaccinationRequestUseCase> acceptVaccinationRequestUseCaseProvider,
      Provider<AcceptTestRequestUseCase> acceptTestUseCaseProvider,
      Provider<RefreshPassesUseCase> refreshPassesUseCaseProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.ignorePendingRequestForOrgUseCaseProvider = ignorePendingRequestForOrgUseCaseProvider;
    this.rejectVaccinationRequestUseCaseProvider = rejectVaccinationRequestUseCaseProvider;
    this.rejectTestResultRequestUseCaseProvider = rejectTestResultRequestUseCaseProvider;
    this.acceptVaccinationRequestUseCaseProvider = acceptVaccinationRequestUseCaseProvider;
    this.acceptTestUseCaseProvider = acceptTestUseCaseProvider;
    this.refreshPassesUseCaseProvider = refreshPassesUseCaseProvider;
  }

  /**
   * Resolves the seven providers left to right on every call and returns a new view model. An
   * exception from any provider stops construction and propagates to the caller.
   */
  @Override
  public HealthShareRequestViewModel get() {
    return newInstance(dispatcherProvider.get(), ignorePendingRequestForOrgUseCaseProvider.get(), rejectVaccinationRequestUseCaseProvider.get(), rejectTestResultRequestUseCaseProvider.get(), acceptVaccinationRequestUseCaseProvider.get(), acceptTestUseCaseProvider.get(), refreshPassesUseCaseProvider.get());
  }

  /**
   * Static twin of the constructor that returns a new factory each time, unlike the key factories,
   * which share one instance.
   */
  public static HealthShareRequestViewModel_Factory create(
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<IgnorePendingRequestForOrgUseCase> ignorePendingRequestForOrgUseCaseProvider,
      Provider<RejectVaccinationRequestUseCase> rejectVaccinationRequestUseCaseProvider,
      Provider<RejectTestResultRequestUseCase> rejectTestResultRequestUseCaseProvider,
      Provider<AcceptVaccinationRequestUseCase> acceptVaccinationRequestUseCaseProvider,
      Provider<AcceptTestRequestUseCase> acceptTestUseCaseProvider,
      Provider<RefreshPassesUseCase> refreshPassesUseCaseProvider) {
    return new HealthShareRequestViewModel_Factory(dispatcherProvider, ignorePendingRequestForOrgUseCaseProvider, rejectVaccinationRequestUseCaseProvider, rejectTestResultRequestUseCaseProvider, acceptVaccinationRequestUseCaseProvider, acceptTestUseCaseProvider, refreshPassesUseCaseProvider);
  }

  /**
   * Accepts resolved objects directly, so the view model can be built without any Provider.
   */
  public static HealthShareRequestViewModel newInstance(DispatcherProvider dispatcherProvider,
      IgnorePendingRequestForOrgUseCase ignorePendingRequestForOrgUseCase,
      RejectVaccinationRequestUseCase rejectVaccinationRequestUseCase,
      RejectTestResultRequestUseCase rejectTestResultRequestUseCase,
      AcceptVaccinationRequestUseCase acceptVaccinationRequestUseCase,
      AcceptTestRequestUseCase acceptTestUseCase, RefreshPassesUseCase refreshPassesUseCase) {
    return new HealthShareRequestViewModel(dispatcherProvider, ignorePendingRequestForOrgUseCase, rejectVaccinationRequestUseCase, rejectTestResultRequestUseCase, acceptVaccinationRequestUseCase, acceptTestUseCase, refreshPassesUseCase);
  }
}
