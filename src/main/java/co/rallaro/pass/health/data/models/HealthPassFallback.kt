/*
 * Pairs a title with a description, used as HealthPass's fallback content.
 */
package co.rallaro.pass.health.data.models

data class HealthPassFallback(
    val title: String,
    val description: String
)
