/*
 * A config version paired with the flags it restricts.
 */
package co.rallaro.pxfeatureflags.core

data class FeatureFlagConfig(
    val version: Int,
    val restrictedFeatureFlags: List<FeatureFlag>,
) {
    /**
     * True unless any of the element's flags is restricted, so an empty flag list always passes.
     */
    fun isConfigSupported(flaggedElement: FlaggedElement): Boolean {
        return flaggedElement.flagList.none { it in restrictedFeatureFlags }
    }
}
