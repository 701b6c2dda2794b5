/*
 * Navigation requests the gallery helper reacts to; opening the picker is the only one.
 */
package co.rallaro.common.ui.gallery

sealed class GallerySupportNavigation {
    object OpenGallery : GallerySupportNavigation()
}
