/*
 * Two singleton markers telling a vaccine photo's front side from its back.
 */
package co.rallaro.pass.health.core

sealed class VaccinePhotoSide {
    object Front : VaccinePhotoSide()
    object Back : VaccinePhotoSide()
}
