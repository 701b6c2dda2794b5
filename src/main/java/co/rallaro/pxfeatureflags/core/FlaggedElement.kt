/*
 * Anything that carries feature flags a config can accept or reject.
 */
package co.rallaro.pxfeatureflags.core

interface FlaggedElement {
    val flagList: List<FeatureFlag>
}
