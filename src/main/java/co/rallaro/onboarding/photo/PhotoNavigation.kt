/*
 * Sealed set of next steps in the photo flow: selection, cropping, upload, retake or skip.
 */
package co.rallaro.onboarding.photo

sealed class PhotoNavigation {
    object UriSelected: PhotoNavigation()
    object PhotoCropped: PhotoNavigation()
    object Uploaded: PhotoNavigation()
    object RetakePhoto: PhotoNavigation()
    object SkipRequested: PhotoNavigation()
}
