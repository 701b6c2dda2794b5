/*
 * Runs a CameraX screen that captures one document photo, sends it to a confirmation screen and
 * returns the photo's file URI to the caller. onCreate asks for camera permission, and the view
 * model's permission event starts initCamera, which binds the preview and capture use cases to
 * this activity's lifecycle. A capture click goes through the view model, whose TakePhoto event
 * calls takePhoto with the target file. A successful save stores photoUri and opens the confirm
 * screen. Its OK result returns through the view model, whose confirmResult event either finishes
 * with the URI or rebinds the camera for a retake.
 */
package co.rallaro.generic

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Size
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import co.rallaro.BaseActivity
import co.rallaro.R
import co.rallaro.common.ui.extensions.navigateForResultTo
import co.rallaro.common.ui.permissions.PermissionType
import co.rallaro.common.databinding.ActivityDocumentCaptureBinding
import co.rallaro.common.ui.generic.models.GenericDocumentPhotoViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import timber.log.Timber

@AndroidEntryPoint
class GenericDocumentPhotoActivity : BaseActivity() {

    /**
     * Lazy without locking, so it must only be touched from the main thread; onCreate sets this
     * binding's root as the content view, and the camera callbacks post back to the main thread
     * before using it.
     */
    private val binding: ActivityDocumentCaptureBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityDocumentCaptureBinding.inflate(layoutInflater)
    }

    private val viewModel: GenericDocumentPhotoViewModel by viewModels()
    private lateinit var cameraExecutor: ExecutorService
    private lateinit var mainThreadExecutor: Executor

    // nullable because it takes time for imageCapture to init.
    private var imageCapture: ImageCapture? = null

    override fun setLayoutView(): View = ActivityDocumentCaptureBinding.inflate(layoutInflater).root

    /**
     * Read on the first capture click, not at launch. A missing extra or a non-String value throws
     * IllegalArgumentException, so every caller must supply this key.
     */
    private val documentName: String by lazy {
        val value = intent.extras?.get("generic_document_photo_name_key")
        if (value !is String) {
            throw IllegalArgumentException(
                "Couldn't find extra with key \"generic_document_photo_name_key\" from type " + String::class.java.canonicalName,
            )
        }
        value
    }

    /**
     * Null until a capture is saved, and written only on the main thread from onImageSaved. Kept
     * across recreation through STATE_PHOTO_URI.
     */
    private var photoUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored before the observers are registered, so a confirm result delivered after
        // recreation still finishes with the earlier URI.
        savedInstanceState?.getString(STATE_PHOTO_URI)?.let { photoUri = Uri.parse(it) }
        setContentView(binding.root)
        // Capture callbacks arrive on this single background thread and are shut down in
        // onDestroy; mainThreadExecutor moves their UI work back to the main thread.
        cameraExecutor = Executors.newSingleThreadExecutor()
        mainThreadExecutor = ContextCompat.getMainExecutor(this)
        registerObservers()
        registerListeners()
        // Requested last, after the observers exist, so the grant or denial event from the view
        // model is always observed.
        requestPermissionsFromUser(listOf(PermissionType.CAMERA))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        photoUri?.let { outState.putString(STATE_PHOTO_URI, it.toString()) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Only an OK result for the confirm request is forwarded, with its data, and the view
            // model's confirmResult event decides the outcome; a cancelled confirm screen leaves
            // the camera as it was.
            resultCode == Activity.RESULT_OK && requestCode == GenericDocumentPhotoActivity.REQUEST_PHOTO_CONFIRM -> viewModel.handleConfirmResult(data)
        }
    }

    /**
     * Back finishes with RESULT_OK but without adding the photo URI extra.
     */
    override fun onBackPressed() = exitPhoto()

    /**
     * Rebinds every use case; initCamera unbinds the old ones first.
     */
    private fun retakePhoto() = initCamera()

    private fun confirmedPhoto() {
        // The result reuses the launching intent, so its extras, such as the document name, return
        // together with the URI string.
        intent.putExtra("generic_document_photo_uri_key", photoUri.toString())
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun registerObservers() {
        // Values other than true or false, such as null, fall to the empty branch and are ignored.
        viewModel.hasCameraPermissions.observe(this) { event ->
            when (event.consume()) {
                true -> initCamera()
                false -> {
                    Toast.makeText(
                        this,
                        getString(R.string.camera_permissions_error),
                        Toast.LENGTH_LONG,
                    ).show()
                    // A denial ends the screen with RESULT_OK and no URI, the same as a back
                    // press.
                    exitPhoto()
                }
                else -> {}
            }
        }
        viewModel.confirmResult.observe(this) { event ->
            when (event.consume()) {
                true -> confirmedPhoto()
                false -> retakePhoto()
                else -> {}
            }
        }
        viewModel.navigation.observe(this) { event ->
            when (val navigation = event.consume()) {
                is GenericDocumentPhotoViewModel.GenericDocumentPhotoNavigation.TakePhoto -> takePhoto(navigation.photoFile)
                else -> {}
            }
        }
    }

    private fun registerListeners() {
        binding.cameraCaptureButton.setOnClickListener {
            // The click does not capture directly: the view model answers with a TakePhoto
            // navigation event carrying the file to write.
            viewModel.onTakePhoto(documentName)
        }
    }

    /**
     * Only the camera permission is forwarded; any other type is ignored.
     */
    override fun onPermissionDenied(permission: PermissionType) = when (permission) {
        PermissionType.CAMERA -> viewModel.onCameraPermissionDenied()
        else -> {}
    }

    override fun onPermissionGranted(permission: PermissionType) = when (permission) {
        PermissionType.CAMERA -> viewModel.onCameraPermissionGranted()
        else -> {}
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraExecutor.shutdown()
    }

    /**
     * Take a photo
     */
    private fun takePhoto(photoFile: File) {

        // Get a stable reference of the modifiable image capture use case
        imageCapture?.let { imageCapture ->
            // Create output options object which contains file + metadata
            val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()

            // Setup image capture listener which is triggered after photo has
            // been taken
            imageCapture.takePicture(
                outputOptions,
                cameraExecutor,
                object : ImageCapture.OnImageSavedCallback {

                    // Runs on cameraExecutor, so the toast, the log and finishing are posted to
                    // the main thread.
                    override fun onError(exc: ImageCaptureException) {
                        mainThreadExecutor.execute {
                            val msg =
                                "Photo capture failed: ${exc.message}, please make sure permissions are allowed and try again."
                            Toast.makeText(
                                this@GenericDocumentPhotoActivity.applicationContext,
                                msg,
                                Toast.LENGTH_LONG,
                            ).show()
                            Timber.e(msg)
                            exitPhoto()
                        }
                    }

                    override fun onImageSaved(output: ImageCapture.OutputFileResults) {

                        mainThreadExecutor.execute {

                            // The URI is built from the file that was passed in, not read from the
                            // save results.
                            val savedUri = Uri.fromFile(photoFile)
                            photoUri = savedUri

                            // navigate to confirm photo screen
                            savedUri.let {
                                // The confirm screen's answer comes back through onActivityResult
                                // with REQUEST_PHOTO_CONFIRM.
                                navigateForResultTo(
                                    GenericDocumentPhotoConfirmActivity::class.java,
                                    REQUEST_PHOTO_CONFIRM,
                                    params = mapOf("generic_document_confirm_photo_uri_key" to it.toString())
                                )
                            }

                            // reset our button state
                            binding.cameraCaptureButton.onOperationFinished()
                        }
                    }
                },
            )
        }
    }

    /**
     *
     * Initialize the camera, this is the pipeline that starts everything essentially.
     * It's this process of camera setup that communicates photo data directly back into the View (viewFinder).
     */
    private fun initCamera() {

        // CameraProvider is a singleton that binds the lifecycle of cameras to any LifecycleOwner within an application process.
        // There's usually only one camera implementation (CameraX) available for a given CameraProvider.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)

        // Runs on the main executor once the provider future has finished, so get() returns
        // without waiting.
        cameraProviderFuture.addListener({
            // Used to bind the lifecycle of cameras to the lifecycle owner
            val cameraProvider = cameraProviderFuture.get()

            // Preview
            val preview = Preview.Builder()
                .setTargetResolution(
                    Size(1080, 1920),
                )
                .build().also {
                    // The preview asks for 1080 by 1920 pixels, a portrait frame, and draws into
                    // the viewFinder surface.
                    it.setSurfaceProvider(binding.viewFinder.surfaceProvider)
                }

            // A new capture use case is created on every init. Until this line runs, takePhoto
            // finds imageCapture null and does nothing.
            imageCapture = ImageCapture.Builder().build()

            // Select back camera as a default
            val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

            // unbindAll clears a previous binding so a retake can bind again. A binding failure is
            // only logged, which leaves imageCapture set but not bound to any camera.
            try {
                // Unbind use cases before rebinding
                cameraProvider.unbindAll()

                // Bind use cases to camera, this is the key that renders things in the view.
                cameraProvider.bindToLifecycle(
                    this,
                    cameraSelector,
                    preview,
                    imageCapture,
                )
            } catch (exc: Exception) {
                Timber.e("Use case binding failed $exc")
            }
        }, ContextCompat.getMainExecutor(this))
    }

    /**
     * Used for denial, capture errors and back presses alike, so a caller tells success apart by
     * the presence of the URI extra.
     */
    private fun exitPhoto() {
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    companion object {

        const val FILENAME_FORMAT = "yyyy-MM-dd-HH-mm-ss-SSS"
        /**
         * Request code that pairs the confirm screen's launch with its result in onActivityResult.
         */
        const val REQUEST_PHOTO_CONFIRM = 1000
        /**
         * Bundle key that keeps photoUri across recreation.
         */
        private const val STATE_PHOTO_URI = "generic_document_photo_state_uri_key"
    }
}
