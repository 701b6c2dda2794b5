/*
 * Sealed set of display states for DocumentWidget. Each subclass fixes which of primaryText,
 * secondaryText and previewImageUri it fills, so the widget can branch on the subclass and read
 * the shared base properties.
 */
package co.rallaro.uicomponents.tappableActions

import android.net.Uri
import co.rallaro.uicomponents.Widget

sealed class DocumentWidgetState(
    val primaryText: String,
    val secondaryText: String?,
    val previewImageUri: Uri?
) : Widget.State {

    /**
     * secondaryText and previewImageUri are always null for this state.
     */
    class Blank(primaryText: String) : DocumentWidgetState(primaryText,
        secondaryText = null,
        previewImageUri = null)

    class DocumentSimple(
        primaryText: String,
        secondaryText: String
    ) : DocumentWidgetState(primaryText, secondaryText, null)

    class DocumentNoPreview(
        primaryText: String,
        secondaryText: String
    ) : DocumentWidgetState(primaryText, secondaryText, null)

    class Document(
        primaryText: String,
        secondaryText: String,
        previewImageUri: Uri?
    ) : DocumentWidgetState(primaryText, secondaryText, previewImageUri)

    companion object {
        /**
         * Maps the integer document_style attribute to a state and never yields DocumentSimple or
         * Document. previewImageUri is ignored by every branch. For example, value 1 with "A" and
         * "B" gives DocumentNoPreview("A", "B"), while value 2 gives Blank("A") and drops "B".
         */
        fun getStateFromValue(
            value: Int,
            primaryText: String,
            secondaryText: String,
            previewImageUri: Uri
        ): DocumentWidgetState {
            return when (value) {
                0 -> {
                    Blank(
                        primaryText = primaryText
                    )
                }

                1 -> {
                    DocumentNoPreview(
                        primaryText = primaryText,
                        secondaryText = secondaryText,
                    )
                }
                // default state to blank
                else -> {
                    Blank(
                        primaryText = primaryText
                    )
                }
            }
        }
    }
}
