package co.rallaro.pxfeatureflags.data.network

import co.rallaro.pxfeatureflags.core.FeatureFlag
import co.rallaro.pxfeatureflags.core.FeatureFlagConfig

/**
 * A data class representing a feature flag configuration remote entity for a network response
 *
 * @property version The version number of the configuration
 * @property isHealthRestricted Whether Health feature flag is restricted
 * @property isMobileIdRestricted Whether MobileId feature flag is restricted
 * @property isP2PRestricted Whether P2P feature flag is restricted
 */
data class FeatureFlagConfigRemoteEntity(
    val version: Int,
    val isHealthRestricted: Boolean,
    val isMobileIdRestricted: Boolean,
    val isP2PRestricted: Boolean,
) {

    /**
     * Version is copied unchanged; only the three booleans become the restricted flag list.
     */
    fun toFeatureFlagConfig(): FeatureFlagConfig {
        return FeatureFlagConfig(
            version = version,
            restrictedFeatureFlags = getRestrictedFlags(
                isHealthRestricted, isMobileIdRestricted, isP2PRestricted
            )
        )
    }

    /**
     * Order is always HEALTH, MOBILEID, P2P, and each flag appears at most once. Example: only P2P
     * true gives [P2P]; all false gives an empty list.
     */
    private fun getRestrictedFlags(
        isHealthRestricted: Boolean,
        isMobileIdRestricted: Boolean,
        isP2PRestricted: Boolean
    ): List<FeatureFlag> {
        val restrictedFlags = mutableListOf<FeatureFlag>()
        if (isHealthRestricted) {
            restrictedFlags.add(FeatureFlag.HEALTH)
        }

        if (isMobileIdRestricted) {
            restrictedFlags.add(FeatureFlag.MOBILEID)
        }

        if (isP2PRestricted) {
            restrictedFlags.add(FeatureFlag.P2P)
        }
        return restrictedFlags
    }
}
