/*
 * Serializable feature flags whose ordinals double as cached row ids.
 */
package co.rallaro.pxfeatureflags.core

import kotlinx.serialization.Serializable

@Serializable
enum class FeatureFlag {
    MOBILEID,
    HEALTH,
    P2P
}
