/*
 * Navigation commands; OpenCamera carries the Uri that is passed to the capture launcher.
 */
package co.rallaro.common.ui.camera

import android.net.Uri

sealed class CameraSupportNavigation {
    data class OpenCamera(val uri: Uri) : CameraSupportNavigation()
}
