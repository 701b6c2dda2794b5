/*
 * Holds a badge's modal, header, title and subtitle content for kotlinx.serialization to encode
 * and decode.
 */
package co.rallaro.passes.core.dynamic

import kotlinx.serialization.Serializable

/**
 * Only avatar, description and footer may be left out of decoded input, and they then default to
 * null.
 */
@Serializable
data class Badge(
    val modalTitle: FormattableValue,
    val headerBackground: FormattableValue,
    val headerTitle: FormattableValue,
    val avatar: String? = null,
    val subTitle: FormattableValue,
    val title: FormattableValue,
    val description: String? = null,
    val footer: String? = null
)
