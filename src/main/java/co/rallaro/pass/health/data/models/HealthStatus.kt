/*
 * Wraps a HealthPassStatus in Initiated, or marks its absence with the NotSet singleton.
 */
package co.rallaro.pass.health.data.models

sealed class HealthStatus {
    data class Initiated(val data: HealthPassStatus): HealthStatus()
    object NotSet : HealthStatus()
}
