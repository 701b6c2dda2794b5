/*
 * Sealed set of singleton destinations for the vaccine upload flow, covering photo capture and
 * selection for each side, the date step, completion and cancellation; being objects, they compare
 * by identity in exhaustive `when` branches.
 */
package co.rallaro.health.vaccination

sealed class VaccineUploadFlowNavigation {
    object Splash: VaccineUploadFlowNavigation()
    object FrontPhoto: VaccineUploadFlowNavigation()
    object FrontPhotoSelect: VaccineUploadFlowNavigation()
    object BackPhotoSelect: VaccineUploadFlowNavigation()
    object AskBackPhoto: VaccineUploadFlowNavigation()
    object BackPhoto: VaccineUploadFlowNavigation()
    object VaccineDate: VaccineUploadFlowNavigation()
    object Completion: VaccineUploadFlowNavigation()
    object Complete: VaccineUploadFlowNavigation()
    object Canceled: VaccineUploadFlowNavigation()
}
