/*
 * Holds a pass's type, version, login requirement, and its promo and fallback texts.
 */
package co.rallaro.pass.health.data.models

data class HealthPass(
    val type: String,
    val version: Int,
    val requiresLogIn: Boolean,
    val promo: HealthPassPromo,
    val fallback: HealthPassFallback
)
