/*
 * Serializable flag recording whether promos of one promo pass type are minimized.
 */
package co.rallaro.passes.core

import kotlinx.serialization.Serializable

@Serializable
data class PassPromoMinimize(
    val promoPassType: String,
    val minimized: Boolean,
)
