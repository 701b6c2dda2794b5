/*
 * Builds HealthPassViewModel instances from nine dependencies, each reached through its own
 * javax.inject Provider. The constructor and create() only store the providers, and nothing is
 * resolved until get() runs. get() asks every provider for a value and passes all nine to
 * newInstance, which calls the HealthPassViewModel constructor. newInstance can also be called
 * directly with objects already in hand, skipping the providers. The parameter order is the same
 * in the constructor, create, get and newInstance and must follow the HealthPassViewModel
 * constructor; since all nine types differ, a reordering shows up as a type error rather than a
 * silent swap.
 */
package co.rallaro.health.passActivity;

import co.rallaro.common.core.DispatcherProvider;
import co.rallaro.core.HealthRequestRejectedUseCase;
import co.rallaro.core.passes.HealthPermissionsDataSource;
import co.rallaro.core.passes.PassHealthRequestDatasource;
import co.rallaro.core.user.UserRepository;
import co.rallaro.health.request.AcceptTestRequestUseCase;
import co.rallaro.health.request.AcceptVaccinationRequestUseCase;
import co.rallaro.pass.health.data.HealthRepository;
import co.rallaro.pass.health.data.network.RejectTestResultRequestUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HealthPassViewModel_Factory implements Factory<HealthPassViewModel> {
  private final Provider<HealthRepository> healthRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PassHealthRequestDatasource> passHealthRequestDatasourceProvider;

  /**
   * Holds a Provider whose values are DispatcherProvider objects, not a DispatcherProvider itself;
   * get() resolves it like the other eight.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<HealthRequestRejectedUseCase> healthRequestRejectedUseCaseProvider;

  private final Provider<RejectTestResultRequestUseCase> rejectTestResultRequestUseCaseProvider;

  private final Provider<HealthPermissionsDataSource> healthPermissionsDataSourceProvider;

  /**
   * Supplies AcceptTestRequestUseCase, which its own factory in co.rallaro.health.request builds
   * from a HealthRepository and a HealthRequestFulfilledUseCase.
   */
  private final Provider<AcceptTestRequestUseCase> acceptTestUseCaseProvider;

  private final Provider<AcceptVaccinationRequestUseCase> acceptVaccinationRequestUseCaseProvider;

  /**
   * Stores the providers only; no dependency is created or checked here.
   */
  public HealthPassViewModel_Factory(Provider<HealthRepository> healthRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PassHealthRequestDatasource> passHealthRequestDatasourceProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<HealthRequestRejectedUseCase> healthRequestRejectedUseCaseProvider,
      Provider<RejectTestResultRequestUseCase> rejectTestResultRequestUseCaseProvider,
      Provider<HealthPermissionsDataSource> healthPermissionsDataSourceProvider,
      Provider<AcceptTestRequestUseCase> acceptTestUseCaseProvider,
      Provider<AcceptVaccinationRequestUseCase> acceptVaccinationRequestUseCaseProvider) {
    this.healthRepositoryProvider = healthRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.passHealthRequestDatasourceProvider = passHealthRequestDatasourceProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.healthRequestRejectedUseCaseProvider = healthRequestRejectedUseCaseProvider;
    this.rejectTestResultRequestUseCaseProvider = rejectTestResultRequestUseCaseProvider;
    this.healthPermissionsDataSourceProvider = healthPermissionsDataSourceProvider;
    this.acceptTestUseCaseProvider = acceptTestUseCaseProvider;
    this.acceptVaccinationRequestUseCaseProvider = acceptVaccinationRequestUseCaseProvider;
  }

  /**
   * Each call resolves all nine providers again, left to right in argument order, and returns a
   * new HealthPassViewModel. Whether dependencies are shared between calls depends on how each
   * provider is scoped. If any provider throws, the exception propagates and no view model is
   * made.
   */
  @Override
  public HealthPassViewModel get() {
    return newInstance(healthRepositoryProvider.get(), userRepositoryProvider.get(), passHealthRequestDatasourceProvider.get(), dispatcherProvider.get(), healthRequestRejectedUseCaseProvider.get(), rejectTestResultRequestUseCaseProvider.get(), healthPermissionsDataSourceProvider.get(), acceptTestUseCaseProvider.get(), acceptVaccinationRequestUseCaseProvider.get());
  }

  /**
   * Static entry point equal to the constructor, so a caller can build the factory without using
   * new.
   */
  public static HealthPassViewModel_Factory create(
      Provider<HealthRepository> healthRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PassHealthRequestDatasource> passHealthRequestDatasourceProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<HealthRequestRejectedUseCase> healthRequestRejectedUseCaseProvider,
      Provider<RejectTestResultRequestUseCase> rejectTestResultRequestUseCaseProvider,
      Provider<HealthPermissionsDataSource> healthPermissionsDataSourceProvider,
      Provider<AcceptTestRequestUseCase> acceptTestUseCaseProvider,
      Provider<AcceptVaccinationRequestUseCase> acceptVaccinationRequestUseCaseProvider) {
    return new HealthPassViewModel_Factory(healthRepositoryProvider, userRepositoryProvider, passHealthRequestDatasourceProvider, dispatcherProvider, healthRequestRejectedUseCaseProvider, rejectTestResultRequestUseCaseProvider, healthPermissionsDataSourceProvider, acceptTestUseCaseProvider, acceptVaccinationRequestUseCaseProvider);
  }

  /**
   * Takes dependencies that are already resolved, so callers can construct the view model without
   * any providers.
   */
  public static HealthPassViewModel newInstance(HealthRepository healthRepository,
      UserRepository userRepository,
      PassHealthRequestDatasource passHealthRequestDatasource, DispatcherProvider dispatcherProvider,
      HealthRequestRejectedUseCase healthRequestRejectedUseCase,
      RejectTestResultRequestUseCase rejectTestResultRequestUseCase,
      HealthPermissionsDataSource healthPermissionsDataSource,
      AcceptTestRequestUseCase acceptTestUseCase,
      AcceptVaccinationRequestUseCase acceptVaccinationRequestUseCase) {
    return new HealthPassViewModel(healthRepository, userRepository, passHealthRequestDatasource, dispatcherProvider, healthRequestRejectedUseCase, rejectTestResultRequestUseCase, healthPermissionsDataSource, acceptTestUseCase, acceptVaccinationRequestUseCase);
  }
}
