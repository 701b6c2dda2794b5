/*
 * Health QR credentials in two forms: User with id and photo, or Anonymous with only a name; both
 * carry name and health status.
 */
package co.rallaro.contextual

import co.rallaro.pass.health.data.models.HealthStatus

internal sealed class HealthCredentials(open val healthStatus: HealthStatus, open val userName: String) {

    data class User(val userId: String, override val userName: String, val userPhoto: String, override val healthStatus: HealthStatus) :
        HealthCredentials(healthStatus, userName)

    data class Anonymous(override val userName: String, override val healthStatus: HealthStatus) :
        HealthCredentials(healthStatus, userName)
}
