/*
 * Serializable value with a required, non-nullable title, description and image string.
 */
package co.rallaro.passes.core.dynamic

import kotlinx.serialization.Serializable

@Serializable
data class LearnMore(
    val description: String,
    val image: String,
    val title: String
)
