/*
 * Connects an activity to CameraSupportViewModel so that photo capture runs through an
 * activity-result launcher. build registers the launcher and observes the view model's navigation.
 * An OpenCamera event launches capture with its Uri, and the boolean result, or a missing camera
 * activity, goes back to the view model as events. Call build before the activity reaches STARTED,
 * as registerForActivityResult requires.
 */
package co.rallaro.common.ui.camera

import android.content.ActivityNotFoundException
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import timber.log.Timber

class CameraSupport private constructor() {

    private lateinit var viewModel: CameraSupportViewModel
    private lateinit var takePicture: ActivityResultLauncher<Uri>

    companion object {
        fun build(activity: ComponentActivity, defaultCameraFacingFront: Boolean = true): CameraSupport {
            return CameraSupport().monitor(activity, defaultCameraFacingFront)
        }
    }

    private fun monitor(
        activity: ComponentActivity,
        defaultCameraFacingFront: Boolean
    ): CameraSupport {
        // The view model is scoped to the activity, so other code using viewModels in this
        // activity gets this same instance.
        viewModel = activity.viewModels<CameraSupportViewModel>().value
        takePicture = activity
            .registerForActivityResult(ProxyTakePicture(defaultCameraFacingFront)) { isPhotoSaved ->
                if (isPhotoSaved) {
                    viewModel.onPhotoTaken()
                } else {
                    viewModel.onTakePhotoCancelled()
                }
            }

        viewModel.navigation.observe(activity) {
            when (val navigation = it.consume()) {
                is CameraSupportNavigation.OpenCamera -> openCamera(navigation.uri)
                else -> {}
            }
        }

        return this
    }

    private fun openCamera(uri: Uri) {
        try {
            takePicture.launch(uri)
        } catch (e: ActivityNotFoundException) {
            // No app could handle the capture, so this is reported as an event instead of being
            // thrown.
            Timber.e("Unable to start camera e=${e.localizedMessage}")
            viewModel.onCameraDoesNotExist()
        }
    }
}
