/*
 * Outcomes of a capture request, posted by CameraSupportViewModel for its observers.
 */
package co.rallaro.common.ui.camera

sealed class CameraSupportEvents {
    object OnPhotoTaken : CameraSupportEvents()

    object OnCameraDoesNotExist : CameraSupportEvents()

    object OnPhotoCancelled : CameraSupportEvents()
}
