/*
 * Shows a photo given by URI, lets the user scan it for a QR code or pick another one from the
 * gallery, and opens the confirmation screen when decoding succeeds. Image bytes are read through
 * the content resolver and passed to the view model, whose imagePicked drives rendering. Pressing
 * scan makes the view model emit scanImageRequest with bytes, which qrCodeScanner processes and
 * feeds back through tryDecode. decodeResult then either leaves for confirmation or shows an
 * error. Gallery picks go back into the same read path.
 */
package co.rallaro.pass.health.vaccination.qr.scanning

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import co.rallaro.common.haptic.HapticFeedback
import co.rallaro.common.ui.extensions.navigateTo
import co.rallaro.common.ui.extensions.safeScreenshot
import co.rallaro.common.ui.gallery.GallerySupport
import co.rallaro.common.ui.gallery.GallerySupportEvents
import co.rallaro.common.ui.gallery.GallerySupportViewModel
import co.rallaro.common.ui.permissions.PermissionSupport
import co.rallaro.pass.health.R
import co.rallaro.pass.health.databinding.ActivityQrCodePhotoReaderBinding
import co.rallaro.pass.health.vaccination.qr.ConfirmPendingQrCertificateActivity
import co.rallaro.uicomponents.util.loadFitCenter
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import kotlin.LazyThreadSafetyMode
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class QrCodePhotoReaderActivity : Hilt_QrCodePhotoReaderActivity() {

    /**
     * NONE skips locking; in this class the binding is only read from lifecycle and UI callbacks.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityQrCodePhotoReaderBinding.inflate(layoutInflater)
    }
    /**
     * Throws IllegalArgumentException on first read if the extra is missing or not a Uri. onCreate
     * reads it only when the view model holds no image.
     */
    private val selectedPhoto by lazy {
        intent.extras?.get(SELECTED_PHOTO_URI_EXTRA) as? Uri ?: throw IllegalArgumentException(
            "Couldn't find extra with key \"$SELECTED_PHOTO_URI_EXTRA\" from type " +
                "${Uri::class.java.canonicalName}"
        )
    }

    @Inject internal lateinit var hapticFeedback: HapticFeedback

    private val gallerySupportViewModel: GallerySupportViewModel by viewModels()
    private val qrCodeScanner = GMLQRScanner()
    /**
     * Stays null until onCreate builds it.
     */
    private var gallerySupport: GallerySupport? = null

    private val viewModel: QrCodePhotoReaderViewModel by viewModels()

    /* ====================================================================
                                 lifecycle methods
     ==================================================================== */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        safeScreenshot()
        setContentView(binding.root)

        PermissionSupport.build(this)
        gallerySupport = GallerySupport.build(this)

        initUI()
        registerObservers()
        // Reads the photo passed in the launching intent unless the view model still holds an
        // image from before a recreation.
        if (viewModel.imagePicked.value == null) readImageAndNotify(selectedPhoto)
    }

    /**
     * Returns true for every item, so every menu item is reported as handled, but only home
     * triggers back navigation.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        return true
    }

    /* ====================================================================
                                      public section
     ==================================================================== */

    companion object {
        const val SELECTED_PHOTO_URI_EXTRA = "selected_photo_uri_extra"

        fun start(
            pickedImage: Uri,
            from: Context
        ) {
            // Stores the Uri under the same key that selectedPhoto reads.
            from.startActivity(Intent(from, QrCodePhotoReaderActivity::class.java).apply {
                putExtra(SELECTED_PHOTO_URI_EXTRA, pickedImage)
            })
        }
    }

    /* ====================================================================
                                      private methods
     ==================================================================== */

    private fun initUI() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            // An empty title leaves only the up arrow in the toolbar.
            title = ""
        }

        // The tap only signals the view model; the bytes to scan come back through
        // scanImageRequest.
        binding.scanQrCodeButton.setOnClickListener { viewModel.onScanSelectedImage() }
        binding.chooseFromLibraryButton.setOnClickListener {
            gallerySupportViewModel.onOpenGalleryRequest()
        }
    }

    private fun registerObservers() {
        // A newly shown image ends any pending operation on both buttons.
        viewModel.imagePicked.observe(this) { uri ->
            renderImage(uri)
            cancelButtonAnimations()
        }

        // Both scanner callbacks go through tryDecode, so success and failure reach the user only
        // via decodeResult.
        viewModel.scanImageRequest.observe(this) { bytes ->
            qrCodeScanner.process(
                bytes,
                { qrCodeData: String -> viewModel.tryDecode(qrCodeData) },
                { viewModel.tryDecode("") } // Just to notify the user
            )
        }

        viewModel.decodeResult.observe(this) { event ->
            cancelButtonAnimations()
            // Any result other than Success shows the decode error; an event that was already
            // consumed is ignored.
            when (event.consume()) {
                QrCodePhotoReaderViewModel.DecodeResult.Success -> {
                    hapticFeedback.success()
                    // Finishing first keeps this screen out of the back stack behind the
                    // confirmation screen.
                    finish()
                    navigateTo(ConfirmPendingQrCertificateActivity::class.java)
                }

                null -> {}
                else -> displayDecodeErrorMessage()
            }
        }

        // Photos picked from the gallery reuse the launch photo's read path. Consumed events come
        // back as null and fall into else, as do other event types.
        gallerySupportViewModel.galleryEvents.observe(this) { event ->
            when (val events = event.consume()) {
                is GallerySupportEvents.OnPhotoPick -> readImageAndNotify(events.uri)
                else -> {}
            }
        }
    }

    private fun readImageAndNotify(imageUri: Uri) {
        try {
            // use closes the stream even on the early return. A null stream gives null bytes and
            // therefore the load error.
            contentResolver.openInputStream(imageUri).use { stream ->
                val bytes = stream?.readBytes()
                if (bytes == null) {
                    displayLoadImageError()
                    return
                }

                viewModel.onImagePicked(imageUri, bytes)
            }
        } catch (ioException: Exception) {
            Timber.e(ioException)
            displayLoadImageError()
        }
    }

    private fun renderImage(imageUri: Uri) {
        binding.selectedImage.loadFitCenter(imageUri.toString(), 0)
    }

    private fun cancelButtonAnimations() {
        binding.scanQrCodeButton.onOperationFinished()
        binding.chooseFromLibraryButton.onOperationFinished()
    }

    /**
     * Load and decode errors differ only in the message; both show a short snackbar and play error
     * haptics.
     */
    private fun displayLoadImageError() {
        Snackbar.make(binding.root, R.string.load_image_file_error, Snackbar.LENGTH_SHORT).show()
        hapticFeedback.error()
    }

    /**
     * Reached for every non-null decode result other than Success.
     */
    private fun displayDecodeErrorMessage() {
        Snackbar.make(binding.root, R.string.vaccine_qr_decode_error, Snackbar.LENGTH_SHORT).show()
        hapticFeedback.error()
    }
}
