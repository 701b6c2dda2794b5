/*
 * Three singleton navigation targets: take a photo, request camera permission, open the gallery.
 */
package co.rallaro.onboarding.photo

sealed class AddEditPhotoNavigation {
    object GoToTakePhoto : AddEditPhotoNavigation()
    object RequestCameraPermission : AddEditPhotoNavigation()
    object GoToGallery : AddEditPhotoNavigation()
}
