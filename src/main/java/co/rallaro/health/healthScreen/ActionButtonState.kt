/*
 * Holds a button's label and whether it can be pressed.
 */
package co.rallaro.health.healthScreen

data class ActionButtonState(
    val title: String,
    val enabled: Boolean,
)
