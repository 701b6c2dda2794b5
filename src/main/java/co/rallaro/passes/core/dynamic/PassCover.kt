/*
 * Describes a pass cover as a required background plus optional corner, bottom-pane and avatar
 * values.
 */
package co.rallaro.passes.core.dynamic

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding needs every key, though nullable ones may be null.
 */
@Serializable
data class PassCover(
    val background: FormattableValue,
    val topLeft: FormattableValue?,
    val topRight: List<FormattableValue.Image>?,
    val bottomPaneTitle: FormattableValue?,
    val bottomPaneSubTitle: FormattableValue?,
    val bottomPaneAvatar: FormattableValue.Image?,
)
