/*
 * Serializable entry: a required label plus an icon URL and a LearnMore, each of which may be
 * null.
 */
package co.rallaro.passes.core.dynamic

import kotlinx.serialization.Serializable

@Serializable
data class LabelIcon(
    val label: String,
    val iconUrl: String?,
    val learnMore: LearnMore?
)
