/*
 * Serializable fallback content whose button may be omitted from input, while imageUrl must be
 * present even when null.
 */
package co.rallaro.passes.core

import kotlinx.serialization.Serializable

@Serializable
data class PassFallback(
    val title: String,
    val description: String,
    val imageUrl: String?,
    val button: PassButton?=null,
)
