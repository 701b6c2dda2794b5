/*
 * Builds FeatureFlagConfigRepositoryImpl from three dependencies: a local DAO for feature flag
 * configs, a local DAO for feature flags, and a remote data source. The factory keeps one provider
 * for each. On every get it resolves all three and passes them to newInstance, which calls the
 * repository constructor with them in that fixed order.
 */
package co.rallaro.pxfeatureflags.data;

import co.rallaro.pxfeatureflags.data.cache.FeatureFlagConfigDao;
import co.rallaro.pxfeatureflags.data.cache.FeatureFlagDao;
import co.rallaro.pxfeatureflags.data.network.FeatureFlagConfigRemoteDatasource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureFlagConfigRepositoryImpl_Factory implements Factory<FeatureFlagConfigRepositoryImpl> {
  private final Provider<FeatureFlagConfigDao> featureFlagConfigDaoProvider;

  private final Provider<FeatureFlagDao> featureFlagsDaoProvider;

  private final Provider<FeatureFlagConfigRemoteDatasource> featureFlagRemoteDatasourceProvider;

  public FeatureFlagConfigRepositoryImpl_Factory(
      Provider<FeatureFlagConfigDao> featureFlagConfigDaoProvider,
      Provider<FeatureFlagDao> featureFlagsDaoProvider,
      Provider<FeatureFlagConfigRemoteDatasource> featureFlagRemoteDatasourceProvider) {
    this.featureFlagConfigDaoProvider = featureFlagConfigDaoProvider;
    this.featureFlagsDaoProvider = featureFlagsDaoProvider;
    this.featureFlagRemoteDatasourceProvider = featureFlagRemoteDatasourceProvider;
  }

  @Override
  public FeatureFlagConfigRepositoryImpl get() {
    // Each call queries all three providers again and builds a new repository. Any sharing of one
    // repository has to come from how this factory is scoped, not from code here.
    return newInstance(featureFlagConfigDaoProvider.get(), featureFlagsDaoProvider.get(), featureFlagRemoteDatasourceProvider.get());
  }

  public static FeatureFlagConfigRepositoryImpl_Factory create(
      Provider<FeatureFlagConfigDao> featureFlagConfigDaoProvider,
      Provider<FeatureFlagDao> featureFlagsDaoProvider,
      Provider<FeatureFlagConfigRemoteDatasource> featureFlagRemoteDatasourceProvider) {
    return new FeatureFlagConfigRepositoryImpl_Factory(featureFlagConfigDaoProvider, featureFlagsDaoProvider, featureFlagRemoteDatasourceProvider);
  }

  /**
   * newInstance builds the repository straight from resolved dependencies, with no providers
   * involved.
   */
  public static FeatureFlagConfigRepositoryImpl newInstance(
      FeatureFlagConfigDao featureFlagConfigDao, FeatureFlagDao featureFlagsDao,
      FeatureFlagConfigRemoteDatasource featureFlagRemoteDatasource) {
    // The argument order matches the constructor: config DAO, then flags DAO, then remote data
    // source. Because the two DAO types differ, swapping them would not compile.
    return new FeatureFlagConfigRepositoryImpl(featureFlagConfigDao, featureFlagsDao, featureFlagRemoteDatasource);
  }
}
