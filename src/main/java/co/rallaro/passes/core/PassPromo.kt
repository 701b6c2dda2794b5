/*
 * Serializable promo content with text, an optional image URL and a button that defaults to null.
 */
package co.rallaro.passes.core

import kotlinx.serialization.Serializable

@Serializable
data class PassPromo(
    val title: String,
    val description: String,
    val imageUrl: String?,
    val button: PassButton? = null,
)
