package co.rallaro.common.ui.generic.models

/**
 * The different visibility states of the sub title.
 */
enum class SubTitleVisibility {
    /**
     * GONE is emitted when onInitUI receives a null subtitle.
     */
    VISIBLE, GONE
}
