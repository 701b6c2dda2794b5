/*
 * Scans QR codes from live camera video and sends each payload to a view model for decoding. On
 * start it asks for the camera permission through a shared permission view model. A granted camera
 * permission is forwarded to the QR view model, whose cameraPermissionsGranted event starts the
 * scanner on the preview surface. The decodeResult event then either shows an error, opens the
 * confirmation screen, or is ignored. A gallery button offers a picked image instead, which is
 * handed to the photo reader.
 */
package co.rallaro.pass.health.vaccination.qr.scanning

import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import co.rallaro.common.haptic.HapticFeedback
import co.rallaro.common.ui.extensions.navigateTo
import co.rallaro.common.ui.extensions.safeScreenshot
import co.rallaro.common.ui.gallery.GallerySupport
import co.rallaro.common.ui.gallery.GallerySupportEvents
import co.rallaro.common.ui.gallery.GallerySupportViewModel
import co.rallaro.common.ui.permissions.PermissionRequestViewModel
import co.rallaro.common.ui.permissions.PermissionSupport
import co.rallaro.common.ui.permissions.PermissionType
import co.rallaro.pass.health.R
import co.rallaro.pass.health.databinding.ActivityQrCodeVideoReaderBinding
import co.rallaro.pass.health.vaccination.qr.ConfirmPendingQrCertificateActivity
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
internal class QrCodeVideoReaderActivity : Hilt_QrCodeVideoReaderActivity() {

    @Inject
    internal lateinit var hapticFeedback: HapticFeedback

    @Inject
    internal lateinit var qrCodeVideoScanner: CameraxQRVideoScanner

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityQrCodeVideoReaderBinding.inflate(
            layoutInflater
        )
    }

    private val viewModel: QrCodeVideoReaderViewModel by viewModels()
    private val permissionViewModel: PermissionRequestViewModel by viewModels()
    private val gallerySupportViewModel: GallerySupportViewModel by viewModels()

    private var gallerySupport: GallerySupport? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        safeScreenshot()
        setContentView(binding.root)

        PermissionSupport.build(this)
        permissionViewModel.onRequestPermissions(listOf(PermissionType.CAMERA))

        gallerySupport = GallerySupport.build(this)

        initUI()
        registerObservers()
    }

    /**
     * Only the up button is handled, and it goes through onBackPressed so the view model is also
     * told. True is returned for every item, handled or not.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }

        return true
    }

    /**
     * super runs first, so the activity is already finishing when the view model hears of the back
     * press.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        viewModel.onBackPressed()
    }

    private fun initUI() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = ""
        }

        binding.scanFromImageButton.setOnClickListener {
            gallerySupportViewModel.onOpenGalleryRequest()
        }
    }

    private fun registerObservers() {
        // Only a grant that includes CAMERA is forwarded. Other permissions in the same set are
        // ignored here.
        permissionViewModel.permissionsGranted.observe(this) { event ->
            event.consume()?.let { permissionsGranted ->
                if (permissionsGranted.contains(PermissionType.CAMERA)) {
                    viewModel.onCameraPermissionGranted()
                }
            }
        }
        permissionViewModel.permissionsDenied.observe(this) { event ->
            event.consume()?.let { permissionsDenied ->
                if (permissionsDenied.contains(PermissionType.CAMERA)) {
                    viewModel.onCameraPermissionDenied()
                }
            }
        }
        // Every emission starts a new scan, and the emitted value itself is not read.
        viewModel.cameraPermissionsGranted.observe(this) {
            scanQrInVideo()
        }
        viewModel.decodeResult.observe(this) { event ->
            when (event.consume()) {
                // A null from consume() means the event was already handled.
                null -> {}
                QrCodeVideoReaderViewModel.DecodeResult.Error -> displayDecodeErrorMessage()
                // finish() comes before navigating, so this scanner is not left on the back stack
                // under the confirmation screen.
                QrCodeVideoReaderViewModel.DecodeResult.Success -> {
                    hapticFeedback.success()
                    finish()
                    navigateTo(ConfirmPendingQrCertificateActivity::class.java)
                }
                QrCodeVideoReaderViewModel.DecodeResult.ErrorRetryTooSoon -> {
                    // Do nothing.
                }
            }
        }

        // Only a photo pick is acted on. Other gallery events, and a null from an already consumed
        // event, fall into the else branch.
        gallerySupportViewModel.galleryEvents.observe(this) {
            when (val event = it.consume()) {
                is GallerySupportEvents.OnPhotoPick -> finishAndNavigateToPhotoScan(event.uri)
                else -> {}
            }
        }
    }

    /**
     * Every payload the scanner reports goes to tryDecode. The outcome comes back through
     * decodeResult, not as a return value.
     */
    private fun scanQrInVideo() {
        qrCodeVideoScanner
            .scan(
                this,
                binding.cameraPreview.surfaceProvider,
            ) { qrCodeData ->
                viewModel.tryDecode(qrCodeData)
            }
    }

    private fun displayDecodeErrorMessage() {
        Snackbar.make(binding.root, R.string.vaccine_qr_decode_error, Snackbar.LENGTH_SHORT).show()
        hapticFeedback.error()
    }

    /**
     * The photo reader is started with the picked image before this activity finishes, so the
     * scanner does not stay on the back stack.
     */
    private fun finishAndNavigateToPhotoScan(uri: Uri) {
        QrCodePhotoReaderActivity.start(uri, this)
        finish()
    }
}
