package co.rallaro.pxfeatureflags.core

import kotlinx.coroutines.flow.Flow

/**
 * The restricted flags in the config this returns decide which FlaggedElement instances
 * FeatureFlagConfig.isConfigSupported accepts.
 */
interface FeatureFlagConfigRepository {

    /**
     * Initialize the repository with a Feature Flag Configuration.
     */
    suspend fun init(config: FeatureFlagConfig)

    /**
     * Get the current Feature Flag Configuration.
     */
    suspend fun getFeatureFlagConfig(): FeatureFlagConfig

    /**
     * Get a Flow of the Feature Flag Configuration.
     */
    val featureFlagConfigFlow: Flow<FeatureFlagConfig>

    /**
     * Update the Feature Flag Configuration.
     */
    suspend fun updateFeatureFlagConfig()
}
