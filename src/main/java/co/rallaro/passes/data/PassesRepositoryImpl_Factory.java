/*
 * Builds PassesRepositoryImpl instances for the dependency graph from six providers: one for the
 * DAO, one for each of the three network sources, one for feature flags and one for dispatchers.
 * create only stores the providers, so nothing is resolved until get is called. Each get resolves
 * every provider afresh and passes the results, in a fixed order, to newInstance, which calls the
 * repository constructor. The factory keeps no instance of its own, so each get returns a new
 * repository.
 */
package co.rallaro.passes.data;

import co.rallaro.common.core.DispatcherProvider;
import co.rallaro.passes.data.cache.PassesDao;
import co.rallaro.passes.data.network.ApprovePassDataSource;
import co.rallaro.passes.data.network.RejectPassDataSource;
import co.rallaro.passes.data.network.RequestNetworkPassesUseCase;
import co.rallaro.pxfeatureflags.core.FeatureFlagConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PassesRepositoryImpl_Factory implements Factory<PassesRepositoryImpl> {
  /**
   * Each provider is kept unresolved so a dependency is built only when get runs; the field order
   * matches the constructor's parameter order.
   */
  private final Provider<PassesDao> passesDaoProvider;

  private final Provider<RequestNetworkPassesUseCase> requestNetworkPassesUseCaseProvider;

  private final Provider<ApprovePassDataSource> approvePassDataSourceProvider;

  private final Provider<RejectPassDataSource> rejectPassDataSourceProvider;

  private final Provider<FeatureFlagConfigRepository> featureFlagConfigRepositoryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public PassesRepositoryImpl_Factory(Provider<PassesDao> passesDaoProvider,
      Provider<RequestNetworkPassesUseCase> requestNetworkPassesUseCaseProvider,
      Provider<ApprovePassDataSource> approvePassDataSourceProvider,
      Provider<RejectPassDataSource> rejectPassDataSourceProvider,
      Provider<FeatureFlagConfigRepository> featureFlagConfigRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.passesDaoProvider = passesDaoProvider;
    this.requestNetworkPassesUseCaseProvider = requestNetworkPassesUseCaseProvider;
    this.approvePassDataSourceProvider = approvePassDataSourceProvider;
    this.rejectPassDataSourceProvider = rejectPassDataSourceProvider;
    this.featureFlagConfigRepositoryProvider = featureFlagConfigRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Providers are resolved left to right; if one throws, the exception propagates and no
   * repository is built.
   */
  @Override
  public PassesRepositoryImpl get() {
    return newInstance(passesDaoProvider.get(), requestNetworkPassesUseCaseProvider.get(), approvePassDataSourceProvider.get(), rejectPassDataSourceProvider.get(), featureFlagConfigRepositoryProvider.get(), dispatcherProvider.get());
  }

  /**
   * Only wraps the providers and resolves none of them, so it is cheap to call while the graph is
   * being wired.
   */
  public static PassesRepositoryImpl_Factory create(Provider<PassesDao> passesDaoProvider,
      Provider<RequestNetworkPassesUseCase> requestNetworkPassesUseCaseProvider,
      Provider<ApprovePassDataSource> approvePassDataSourceProvider,
      Provider<RejectPassDataSource> rejectPassDataSourceProvider,
      Provider<FeatureFlagConfigRepository> featureFlagConfigRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new PassesRepositoryImpl_Factory(passesDaoProvider, requestNetworkPassesUseCaseProvider, approvePassDataSourceProvider, rejectPassDataSourceProvider, featureFlagConfigRepositoryProvider, dispatcherProvider);
  }

  /**
   * Lets a caller that already holds built dependencies skip the providers; the argument order
   * must stay the same as the PassesRepositoryImpl constructor's.
   */
  public static PassesRepositoryImpl newInstance(PassesDao passesDao,
      RequestNetworkPassesUseCase requestNetworkPassesUseCase,
      ApprovePassDataSource approvePassDataSource, RejectPassDataSource rejectPassDataSource,
      FeatureFlagConfigRepository featureFlagConfigRepository,
      DispatcherProvider dispatcherProvider) {
    return new PassesRepositoryImpl(passesDao, requestNetworkPassesUseCase, approvePassDataSource, rejectPassDataSource, featureFlagConfigRepository, dispatcherProvider);
  }
}
