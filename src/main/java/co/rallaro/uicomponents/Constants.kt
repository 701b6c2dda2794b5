/*
 * Holds shared compile-time constants, reached through the interface's companion object without
 * any instance.
 */
package co.rallaro.uicomponents

interface Constants {

    companion object {
        const val WIDGET_10_BG_OPACITY = 25
        const val WIDGET_60_BG_OPACITY = 153
        const val WIDGET_70_BG_OPACITY = 178
        const val READER_UNLOCK_TIMEOUT = 3000L
    }
}
