/*
 * Shows a splash screen with three choices: cancel, scan a QR code with the camera, or pick an
 * image from the gallery. Button clicks go to AddDigitalVaccinePassportSplashViewModel, and the
 * activity acts on each Navigation value that it emits. Gallery access goes through
 * GallerySupportViewModel, and a picked photo URI is handed to QrCodePhotoReaderActivity. Both the
 * scan and the photo paths set RESULT_OK and finish this screen before starting the reader. Cancel
 * sets RESULT_CANCELED and finishes.
 */
package co.rallaro.pass.health.vaccination.qr

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import co.rallaro.common.ui.extensions.navigateForResultTo
import co.rallaro.common.ui.extensions.safeScreenshot
import co.rallaro.common.ui.gallery.GallerySupport
import co.rallaro.common.ui.gallery.GallerySupportEvents
import co.rallaro.common.ui.gallery.GallerySupportViewModel
import co.rallaro.pass.health.databinding.ActivityAddDigitalVaccinePassportSplashBinding
import co.rallaro.pass.health.vaccination.qr.AddDigitalVaccinePassportSplashViewModel.Navigation
import co.rallaro.pass.health.vaccination.qr.scanning.QrCodePhotoReaderActivity
import co.rallaro.pass.health.vaccination.qr.scanning.QrCodeVideoReaderActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AddDigitalVaccinePassportSplashActivity : Hilt_AddDigitalVaccinePassportSplashActivity() {

    /**
     * The binding is created on first access in onCreate on the main thread, so the lazy needs no
     * locking.
     */
    private val binding: ActivityAddDigitalVaccinePassportSplashBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityAddDigitalVaccinePassportSplashBinding.inflate(layoutInflater)
    }

    private val viewModel: AddDigitalVaccinePassportSplashViewModel by viewModels()
    private val galleryRequestViewModel: GallerySupportViewModel by viewModels()

    /**
     * This is assigned in onCreate before the observers are registered, and reading it earlier
     * throws.
     */
    private lateinit var gallerySupport: GallerySupport

    companion object {
        /**
         * This is the request code passed to navigateForResultTo when the camera-based reader is
         * opened.
         */
        private const val QR_CODE_SCAN_CODE = 1005
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        safeScreenshot()
        setContentView(binding.root)
        gallerySupport = GallerySupport.build(this)
        initUI()
        registerObservers()
    }

    /**
     * The up arrow goes through onBackPressed, so it also ends with RESULT_CANCELED. Every item is
     * reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return true
    }

    /**
     * After the default back handling, this records RESULT_CANCELED and requests finish.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        cancelAndFinish()
    }

    private fun initUI() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            // The title is blanked, so the toolbar shows only the up arrow.
            title = ""
        }
        binding.apply {
            // Clicks only notify the view model, and the resulting Navigation value drives the
            // actual action in registerObservers.
            cancelButton.setOnClickListener { viewModel.onCancel() }
            scanQrCodeButton.setOnClickListener { viewModel.onScanQr() }
            chooseFromLibraryButton.setOnClickListener { viewModel.onChooseFromLibrary() }
        }
    }

    private fun registerObservers() {
        viewModel.navigation.observe(this) { navigation ->
            when (navigation) {
                Navigation.Cancel -> cancelAndFinish()
                Navigation.ChooseFromLibrary -> galleryRequestViewModel.onOpenGalleryRequest()
                // The result is set to OK and finish is requested first, and then the video reader
                // is launched.
                Navigation.ScanQrCode -> {
                    okAndFinish()
                    openScanVideoQrCode()
                }
            }
            // After any navigation, onOperationFinished is called on all three buttons.
            cancelButtonsAnimations()
        }
        galleryRequestViewModel.galleryEvents.observe(this) { event ->
            cancelButtonsAnimations()
            // The event is consumed before dispatch, and only a photo pick leads to further
            // action.
            when (val events = event.consume()) {
                is GallerySupportEvents.OnPhotoPick -> {
                    okAndFinish()
                    openScanPhotoQrCode(events.uri)
                }
                else -> {
                    // Other events are ignored
                    Unit
                }
            }
        }
    }

    private fun okAndFinish() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun cancelAndFinish() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private fun cancelButtonsAnimations() {
        binding.scanQrCodeButton.onOperationFinished()
        binding.chooseFromLibraryButton.onOperationFinished()
        binding.cancelButton.onOperationFinished()
    }

    private fun openScanVideoQrCode() {
        navigateForResultTo(QrCodeVideoReaderActivity::class.java, QR_CODE_SCAN_CODE)
    }

    private fun openScanPhotoQrCode(uri: Uri) {
        QrCodePhotoReaderActivity.start(uri, this)
    }
}
