/*
 * Lists each step the upload flow can move to; the activity maps each one to a screen launch or a
 * finish.
 */
package co.rallaro.pass.health.vaccination

sealed class VaccineUploadFlowNavigation {
    object FrontPhoto : VaccineUploadFlowNavigation()
    object FrontPhotoSelect : VaccineUploadFlowNavigation()
    object VaccineDate : VaccineUploadFlowNavigation()
    object Completion : VaccineUploadFlowNavigation()
    object Complete : VaccineUploadFlowNavigation()
    object Canceled : VaccineUploadFlowNavigation()
}
