/*
 * Holds whether the pending health request for one orgId is marked as ignored.
 */
package co.rallaro.pass.health.core

data class HealthRequestPendingIgnore(
    val orgId: String,
    val ignore: Boolean
)
