/*
 * Runs in-app camera capture for a named document. It asks for camera permission, binds a
 * back-camera preview and image capture to the activity lifecycle, saves a shot to a file supplied
 * by the view model, and sends that file's URI to a confirm screen. Control moves through view
 * model events: permission results from PermissionRequestViewModel feed
 * GenericDocumentPhotoViewModel, whose hasCameraPermissions event starts the camera, whose
 * navigation event triggers capture, and whose confirmResult event either answers the caller or
 * rebinds the camera. photoUri is the state shared across these steps and is kept across
 * recreation through the saved-instance bundle.
 */
package co.rallaro.common.ui.generic

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Size
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.viewModels
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import co.rallaro.common.R
import co.rallaro.common.databinding.ActivityDocumentCaptureBinding
import co.rallaro.common.ui.camera.TARGET_CAMERA_CAPTURE_HEIGHT
import co.rallaro.common.ui.camera.TARGET_CAMERA_CAPTURE_WIDTH
import co.rallaro.common.ui.extensions.navigateForResultTo
import co.rallaro.common.ui.extensions.safeScreenshot
import co.rallaro.common.ui.generic.models.GenericDocumentPhotoViewModel
import co.rallaro.common.ui.permissions.PermissionRequestViewModel
import co.rallaro.common.ui.permissions.PermissionSupport
import co.rallaro.common.ui.permissions.PermissionType
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import timber.log.Timber

/**
 * Take a photo in-app for the specified document type.
 */
@AndroidEntryPoint
class GenericDocumentPhotoActivity : Hilt_GenericDocumentPhotoActivity() {

    companion object {
        /**
         * Request code for the confirm screen; onActivityResult passes a result to the view model
         * only when it carries this code and RESULT_OK.
         */
        const val REQUEST_PHOTO_CONFIRM = 1000
        /**
         * Bundle key under which photoUri is saved as a string and parsed back in onCreate.
         */
        private const val STATE_PHOTO_URI = "generic_document_photo_state_uri_key"
    }

    /* Private properties */

    private var imageCapture: ImageCapture? = null
    /**
     * URI of the last saved photo file, assigned on the main thread in onImageSaved and written
     * into the result by confirmedPhoto.
     */
    private var photoUri: Uri? = null

    /**
     * Inflated on first access, which comes from the main thread in onCreate, so no locking mode
     * is needed.
     */
    private val binding: ActivityDocumentCaptureBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityDocumentCaptureBinding.inflate(layoutInflater)
    }
    private val viewModel: GenericDocumentPhotoViewModel by viewModels()
    private val permissionViewModel: PermissionRequestViewModel by viewModels()
    private val documentName: String by lazy {
        // The document name extra is required; fail if it is absent or not a String
        val key = "generic_document_photo_name_key"
        intent.extras?.get(key) as? String
            ?: throw IllegalArgumentException(
                "Couldn't find extra with key \"$key\" from type ${String::class.java.canonicalName}"
            )
    }
    /**
     * Single background thread on which capture callbacks are delivered; it is shut down in
     * onDestroy.
     */
    private val cameraExecutor: ExecutorService by lazy { Executors.newSingleThreadExecutor() }

    /* Activity Lifecycle Methods */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the URI so a confirm result that arrives after recreation still has a photo
        // path to return.
        savedInstanceState?.getString(STATE_PHOTO_URI)?.let { photoUri = Uri.parse(it) }
        safeScreenshot()

        setContentView(binding.root)
        PermissionSupport.build(this)
        // Only the camera is requested; the answer comes back through the permissionViewModel
        // LiveData observed in registerObservers.
        permissionViewModel.onRequestPermissions(listOf(PermissionType.CAMERA))

        initUI()
        registerObservers()
        registerListeners()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored only once a photo exists, so a fresh start leaves the key absent and onCreate
        // skips parsing.
        photoUri?.let { outState.putString(STATE_PHOTO_URI, it.toString()) }
    }

    private fun initUI() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = ""
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Sends the toolbar up arrow through the same exit path as the back key.
            onBackPressed()
        }
        // Returns true for every item, so no item falls through to the superclass handling.
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled confirm results are ignored, and the activity stays on the camera screen.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_PHOTO_CONFIRM -> {
                    viewModel.handleConfirmResult(data)
                }
            }
        }
    }

    override fun onBackPressed() {
        exitPhoto()
    }

    private fun retakePhoto() {
        // initCamera unbinds all use cases before binding again, so a new ImageCapture replaces
        // the previous one.
        initCamera()
    }

    private fun confirmedPhoto() {
        // The caller gets the URI as a string under this key, in the same intent that started this
        // activity.
        intent.putExtra("generic_document_photo_uri_key", "$photoUri")
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun registerObservers() {
        viewModel.apply {
            hasCameraPermissions.observe(this@GenericDocumentPhotoActivity) { event ->
                event.consume()?.run {
                    // When permission is granted the camera starts. When it is denied a toast is
                    // shown and the activity leaves through exitPhoto, which still reports
                    // RESULT_OK.
                    when (this) {
                        true -> initCamera()
                        false -> {
                            Toast.makeText(
                                this@GenericDocumentPhotoActivity,
                                getString(R.string.camera_permissions_error),
                                Toast.LENGTH_LONG
                            ).show()
                            exitPhoto()
                        }
                    }
                }
            }
            confirmResult.observe(this@GenericDocumentPhotoActivity) { event ->
                event.consume()?.run {
                    // true returns the photo to the caller; false rebinds the camera for another
                    // shot.
                    when (this) {
                        true -> confirmedPhoto()
                        false -> retakePhoto()
                    }
                }
            }
            navigation.observe(this@GenericDocumentPhotoActivity) { event ->
                event.consume()?.run {
                    // TakePhoto carries the target file, and it is the only navigation case
                    // handled here.
                    when (this) {
                        is GenericDocumentPhotoViewModel.GenericDocumentPhotoNavigation.TakePhoto -> takePhoto(this.photoFile)
                    }
                }
            }
        }

        permissionViewModel.apply {
            // Reacts only when CAMERA is among the granted types, and forwards that to the photo
            // view model.
            permissionsGranted.observe(this@GenericDocumentPhotoActivity) { event ->
                event.consume()?.also { permissions ->
                    if (permissions.contains(PermissionType.CAMERA)) {
                        viewModel.onCameraPermissionGranted()
                    }
                }
            }

            permissionsDenied.observe(this@GenericDocumentPhotoActivity) { event ->
                event.consume()?.also { permissions ->
                    if (permissions.contains(PermissionType.CAMERA)) {
                        viewModel.onCameraPermissionDenied()
                    }
                }
            }
        }
    }

    private fun registerListeners() {
        binding.cameraCaptureButton.setOnClickListener {
            // Each tap hands the document name to the view model. Capture itself starts only when
            // the navigation observer receives TakePhoto.
            viewModel.onTakePhoto(documentName)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Because the executor is lazy, one that was never used is created here only to be shut
        // down.
        cameraExecutor.shutdown()
    }

    /* Private Methods */

    private fun takePhoto(photoFile: File) {
        // Get a stable reference of the modifiable image capture use case
        imageCapture?.let { imageCapture ->

            // Create output options object which contains file + metadata
            val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()

            // Set up image capture listener, which is triggered after photo has been taken
            imageCapture.takePicture(
                outputOptions, cameraExecutor, object : ImageCapture.OnImageSavedCallback {
                    override fun onError(exc: ImageCaptureException) {
                        // Capture callbacks run on cameraExecutor, so toasts, state changes and
                        // navigation are posted to the main thread.
                        ContextCompat.getMainExecutor(this@GenericDocumentPhotoActivity).execute {
                            val msg =
                                "Photo capture failed: ${exc.message}, please make sure permissions are allowed and try again."
                            Toast.makeText(applicationContext, msg, Toast.LENGTH_LONG).show()
                            Timber.e(msg)
                            // A failed capture ends the activity rather than offering a retry.
                            exitPhoto()
                        }
                    }

                    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                        ContextCompat.getMainExecutor(this@GenericDocumentPhotoActivity).execute {
                            // Set before navigating, so saved state and confirmedPhoto refer to
                            // this file.
                            photoUri = Uri.fromFile(photoFile)
                            photoUri?.also { photoUri ->
                                navigateForResultTo(
                                    GenericDocumentPhotoConfirmActivity::class.java,
                                    REQUEST_PHOTO_CONFIRM,
                                    params = mapOf("generic_document_confirm_photo_uri_key" to photoUri.toString())
                                )
                            }
                            binding.cameraCaptureButton.onOperationFinished()
                        }
                    }
                })
        }
    }

    /**
     * Called when permission is granted and on each retake. Binding happens later, once the
     * provider future completes on the main executor.
     */
    private fun initCamera() {
        val context = this
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)

        cameraProviderFuture.addListener({
            // Used to bind the lifecycle of cameras to the lifecycle owner
            val cameraProvider: ProcessCameraProvider = cameraProviderFuture.get()

            // Preview
            val preview = Preview.Builder().setTargetResolution(Size(TARGET_CAMERA_CAPTURE_WIDTH, TARGET_CAMERA_CAPTURE_HEIGHT)).build().also {
                it.setSurfaceProvider(binding.viewFinder.surfaceProvider)
            }

            // ImageCapture
            imageCapture = ImageCapture.Builder().build()

            // Select back camera as a default
            val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

            // A binding failure is only logged, and nothing is shown to the user.
            try {
                // Unbind use cases before rebinding
                cameraProvider.unbindAll()

                // Bind use cases to camera
                cameraProvider.bindToLifecycle(
                    this, cameraSelector, preview, imageCapture
                )

            } catch (exc: Exception) {
                Timber.e(exc, "Binding camera to lifecycle owner failed.")
            }

        }, ContextCompat.getMainExecutor(context))
    }

    private fun exitPhoto() {
        // Leaving without confirming still reports RESULT_OK, but no photo URI extra is added on
        // this path.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
