/*
 * Serves the feature flag configuration from a local cache of two tables, one config row and a set
 * of flag rows, and falls back to a version-0 empty config when no row is cached. A remote copy
 * replaces the cache only when its version is strictly higher. The flow rebuilds the config on
 * each emission from the config DAO, emits it, and then checks the remote. init first stores a
 * supplied config and then compares it against the remote.
 */
package co.rallaro.pxfeatureflags.data

import co.rallaro.common.network.NetworkResponse
import co.rallaro.pxfeatureflags.core.FeatureFlagConfig
import co.rallaro.pxfeatureflags.core.FeatureFlagConfigRepository
import co.rallaro.pxfeatureflags.data.cache.FeatureFlagConfigDao
import co.rallaro.pxfeatureflags.data.cache.FeatureFlagDao
import co.rallaro.pxfeatureflags.data.cache.toFeatureFlagConfigEntity
import co.rallaro.pxfeatureflags.data.cache.toFeatureFlagEntity
import co.rallaro.pxfeatureflags.data.network.FeatureFlagConfigRemoteDatasource
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.transform

@Singleton
internal class FeatureFlagConfigRepositoryImpl @Inject constructor(
    private val featureFlagConfigDao: FeatureFlagConfigDao,
    private val featureFlagsDao: FeatureFlagDao,
    private val featureFlagRemoteDatasource: FeatureFlagConfigRemoteDatasource
) : FeatureFlagConfigRepository {
    override val featureFlagConfigFlow: Flow<FeatureFlagConfig> =
        featureFlagConfigDao.getFeatureFlagConfigEntityFlow().transform {
            // A null config row yields the default config, so collectors still receive a value
            // when the cache is empty.
            val newConfig = it?.toFeatureFlagConfig(
                featureFlagsDao.getCurrentFeatureFlagsEntity().map { flagEntity -> flagEntity.toFeatureFlag() }
            )
            emit(newConfig ?: DEFAULT_NO_FEATURE_FLAGS_CONFIG)
            // The refresh runs after emit returns, so the cached value reaches collectors before
            // the remote fetch starts.
            updateFromNetwork()
        }.filterNotNull()

    override suspend fun getFeatureFlagConfig(): FeatureFlagConfig {
        val configEntity = featureFlagConfigDao.getFeatureFlagConfigEntity()
        val currentFeatureFlags = featureFlagsDao.getCurrentFeatureFlagsEntity().map { flagEntity -> flagEntity.toFeatureFlag() }
        return configEntity?.toFeatureFlagConfig(currentFeatureFlags)
            ?: DEFAULT_NO_FEATURE_FLAGS_CONFIG
    }

    override suspend fun init(config: FeatureFlagConfig) {
        coroutineScope {
            // The remote fetch runs concurrently with the local write, so waiting on the network
            // overlaps storing the supplied config.
            val fromNetwork = async {
                featureFlagRemoteDatasource.getFeatureFlagConfigFromRemote()
            }
            storeFeatureFlagConfig(config)
            val networkResponse = fromNetwork.await()
            // A failed response or null data leaves the supplied config as stored.
            if (networkResponse !is NetworkResponse.Success) return@coroutineScope
            networkResponse.data?.let { networkFeatureFlagConfig ->
                if(networkFeatureFlagConfig.version > config.version) {
                    storeFeatureFlagConfig(networkFeatureFlagConfig.toFeatureFlagConfig())
                }
            }
        }
    }

    override suspend fun updateFeatureFlagConfig() {
        updateFromNetwork()
    }

    private suspend fun updateFromNetwork() {
        coroutineScope {
            // The cached version lookup and the remote fetch run in parallel.
            val existingVersion = async {
                featureFlagConfigDao.getFeatureFlagConfigEntity()?.version
            }
            val fromNetwork = async {
                featureFlagRemoteDatasource.getFeatureFlagConfigFromRemote()
            }
            val networkResponse = fromNetwork.await()
            if(networkResponse !is NetworkResponse.Success) return@coroutineScope
            networkResponse.data?.let { networkFeatureFlagConfig ->
                existingVersion.await()?.let { version ->
                    if (networkFeatureFlagConfig.version > version) {
                        storeFeatureFlagConfig(networkFeatureFlagConfig.toFeatureFlagConfig())
                    }
                }
            }
        }
    }

    private suspend fun storeFeatureFlagConfig(config: FeatureFlagConfig) {
        // The flag rows are cleared and reinserted as a whole, so flags that are absent from the
        // new config are dropped.
        featureFlagsDao.clearAndInsertFeatureFlags(config.restrictedFeatureFlags.map { it.toFeatureFlagEntity() })
        featureFlagConfigDao.insertFeatureFlagConfigEntity(config.toFeatureFlagConfigEntity())
    }

    companion object {
        /**
         * A remote config only replaces this default when its version is above 0.
         */
        val DEFAULT_NO_FEATURE_FLAGS_CONFIG = FeatureFlagConfig(version = 0, restrictedFeatureFlags = emptyList())
    }
}
