package co.rallaro.common.ui.generic.models

/**
 * The different visibility states of the toolbar.
 */
enum class ToolbarType {
    /**
     * There are exactly three values, so a when over them is exhaustive without an else.
     */
    CLOSE, BACK, HIDDEN
}
