/*
 * Serializable pairing of a button title with an action string.
 */
package co.rallaro.passes.core

import kotlinx.serialization.Serializable

@Serializable
data class PassButton(
    val title: String,
    val action: String,
)
