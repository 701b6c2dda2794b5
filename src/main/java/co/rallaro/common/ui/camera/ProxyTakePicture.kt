package co.rallaro.common.ui.camera

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Takes a picture into the given Uri (true when it was saved), asking the camera app to start on
 * the front camera when [frontCamera] is set. Camera apps that don't know these extras ignore them.
 */
class ProxyTakePicture(private val frontCamera: Boolean) : ActivityResultContracts.TakePicture() {

    override fun createIntent(context: Context, input: Uri): Intent =
        super.createIntent(context, input).apply {
            if (frontCamera) {
                putExtra("android.intent.extras.CAMERA_FACING", CAMERA_FACING_FRONT)
                putExtra("android.intent.extras.LENS_FACING_FRONT", 1)
                putExtra("android.intent.extra.USE_FRONT_CAMERA", true)
            }
        }

    private companion object {
        // android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT
        const val CAMERA_FACING_FRONT = 1
    }
}
