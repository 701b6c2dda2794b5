/*
 * Sealed set of one-shot states and actions a photo screen reacts to.
 */
package co.rallaro.onboarding.photo

import android.net.Uri

sealed class PhotoEvent {
    object ShowLoading: PhotoEvent()
    object PhotoLoaded: PhotoEvent()
    object PhotoUploaded : PhotoEvent()
    /**
     * Error kinds come from PhotoOperationError, so a when over them stays exhaustive.
     */
    data class ShowError(val error: PhotoOperationError): PhotoEvent()
    data class OpenCamera(val photoUri: Uri) : PhotoEvent()
    object ObtainLocalPhotoUri : PhotoEvent()
}
