/*
 * Header picture reference, kept either as a URL or a URI path.
 */
package co.rallaro.home

sealed class HeaderConfigPictureHolder(val photoRef: String?) {
    class UrlPhoto (photoUrl: String): HeaderConfigPictureHolder(photoUrl)
    class UriPhoto(photoUriPath: String?): HeaderConfigPictureHolder(photoUriPath)
}
