/*
 * Sealed set of seven button styles, each carrying the button text, and used as the State that
 * loading buttons render. getStateFromValue maps the style attribute values 0 to 6 onto them in
 * declaration order. Any other value falls back to Black, so 7 or -1 gives Black(actionText).
 */
package co.rallaro.uicomponents.buttons

import co.rallaro.uicomponents.Widget

sealed class ButtonState(val buttonText: String) : Widget.State{
    class Black(buttonText: String) : ButtonState(buttonText)
    class Grey(buttonText: String) : ButtonState(buttonText)
    class Transparent(buttonText: String) : ButtonState(buttonText)
    class Red(buttonText: String) : ButtonState(buttonText)
    class White(buttonText: String) : ButtonState(buttonText)
    class MediumGrey(buttonText: String) : ButtonState(buttonText)
    class BlackOutline(buttonText: String) : ButtonState(buttonText)

    companion object {
        fun getStateFromValue(value: Int, actionText: String): ButtonState {
            return when (value) {
                0 -> Black(actionText)
                1 -> Grey(actionText)
                2 -> Transparent(actionText)
                3 -> Red(actionText)
                4 -> White(actionText)
                5 -> MediumGrey(actionText)
                6 -> BlackOutline(actionText)
                else -> Black(actionText)
            }
        }
    }
}
