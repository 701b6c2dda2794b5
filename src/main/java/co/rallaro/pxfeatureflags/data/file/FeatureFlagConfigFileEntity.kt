package co.rallaro.pxfeatureflags.data.file

import co.rallaro.pxfeatureflags.core.FeatureFlag
import co.rallaro.pxfeatureflags.core.FeatureFlagConfig
import kotlinx.serialization.Serializable

/**
 * A data class representing a feature flag configuration entity for a file (in assets)
 *
 * @property version The version number of the configuration
 * @property restrictedFeatureFlags A list of restricted feature flags
 */
@Serializable
data class FeatureFlagConfigFileEntity(
    val version: Int,
    val restrictedFeatureFlags: List<FeatureFlag>,
) {
    /**
     * Passes the decoded list through as is, so flag order and any duplicates in the asset file
     * reach the config unchanged.
     */
    fun toFeatureFlagConfig(): FeatureFlagConfig {
        return FeatureFlagConfig(
            version = version,
            restrictedFeatureFlags = restrictedFeatureFlags
        )
    }
}
