/*
 * Lists the steps the upload flow's view model can request. Each singleton maps to one screen
 * launch, a gallery request, or finishing the activity.
 */
package co.rallaro.health.testResult

sealed class TestResultUploadFlowNavigation {
    object Splash : TestResultUploadFlowNavigation()
    object FrontPhoto : TestResultUploadFlowNavigation()
    object FrontPhotoSelect : TestResultUploadFlowNavigation()
    object Date : TestResultUploadFlowNavigation()
    object ResultType : TestResultUploadFlowNavigation()
    object Exit : TestResultUploadFlowNavigation()
    object Completed : TestResultUploadFlowNavigation()
}
