/*
 * Models the visual states of CompletableWidget as a sealed hierarchy. Each subclass fixes which
 * tick image the widget shows, while the shared base carries the title, subtitle, chevron flag and
 * outline flag. getStateFromValue turns the integer tick_style attribute read from XML into one of
 * these subclasses.
 */
package co.rallaro.uicomponents.tappableActions

import co.rallaro.uicomponents.Widget

/**
 * subText is nullable here and in Unverified only; the verified and failed states require a
 * non-null subtitle.
 */
sealed class CompletableWidgetState(
    val titleText: String,
    val subText: String?,
    val showChevron: Boolean,
    val showOutline: Boolean
) : Widget.State {

    /**
     * Chevron and outline default to false, as in every subclass, so code creating states directly
     * can leave them out.
     */
    class Unverified(
        titleText: String,
        subText: String?,
        showChevron: Boolean = false,
        showOutline: Boolean = false
    ) : CompletableWidgetState(titleText, subText, showChevron, showOutline)

    class VerifiedYellow(
        titleText: String,
        subText: String,
        showChevron: Boolean = false,
        showOutline: Boolean = false
    ) : CompletableWidgetState(titleText, subText, showChevron, showOutline)

    class VerifiedBlue(
        titleText: String,
        subText: String,
        showChevron: Boolean = false,
        showOutline: Boolean = false
    ) : CompletableWidgetState(titleText, subText, showChevron, showOutline)

    class VerifiedGreen(
        titleText: String,
        subText: String,
        showChevron: Boolean = false,
        showOutline: Boolean = false
    ) : CompletableWidgetState(titleText, subText, showChevron, showOutline)

    class VerifiedGrey(
        titleText: String,
        subText: String,
        showChevron: Boolean = false,
        showOutline: Boolean = false
    ) : CompletableWidgetState(titleText, subText, showChevron, showOutline)

    class Failed(
        titleText: String,
        subText: String,
        showChevron: Boolean = false,
        showOutline: Boolean = false
    ) : CompletableWidgetState(titleText, subText, showChevron, showOutline)

    companion object {
        fun getStateFromValue(
            value: Int,
            titleText: String,
            subText: String,
            showChevron: Boolean,
            showOutline: Boolean
        ): CompletableWidgetState {
            // Codes 0 to 5 map in order to Unverified, VerifiedYellow, VerifiedBlue,
            // VerifiedGreen, VerifiedGrey and Failed. Any other value, for example 7 or -1, falls
            // back to Unverified instead of throwing.
            return when (value) {
                0 -> Unverified(titleText, subText, showChevron, showOutline)
                1 -> VerifiedYellow(titleText, subText, showChevron, showOutline)
                2 -> VerifiedBlue(titleText, subText, showChevron, showOutline)
                3 -> VerifiedGreen(titleText, subText, showChevron, showOutline)
                4 -> VerifiedGrey(titleText, subText, showChevron, showOutline)
                5 -> Failed(titleText, subText, showChevron, showOutline)
                else -> Unverified(titleText, subText, showChevron, showOutline)
            }
        }
    }
}
