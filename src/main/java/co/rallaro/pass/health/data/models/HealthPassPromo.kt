/*
 * Pairs a title with a description, used as HealthPass's promo content.
 */
package co.rallaro.pass.health.data.models

data class HealthPassPromo(
    val title: String,
    val description: String
)
