package co.rallaro.common.ui.gallery

import android.net.Uri

/**
 * One of these is posted for every picker result, picked or cancelled.
 */
sealed class GallerySupportEvents {
    /**
     * When the user selects an image to load.
     *
     * [OnPhotoPickCancelled] is sent instead if the user cancels the picker.
     */
    data class OnPhotoPick(val uri: Uri): GallerySupportEvents()

    /**
     * When the user requests to open the picker but cancels without a photo pick.
     */
    object OnPhotoPickCancelled : GallerySupportEvents()
}
