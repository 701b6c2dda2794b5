/*
 * Shows a stored vaccination certificate as a QR code plus its decoded personal and vaccine
 * details, and lets the user delete it. onCreate calls safeScreenshot, sets the layout, wires the
 * toolbar and delete button, and then subscribes to the view model's LiveData. Each
 * certificateData emission hides the spinner and redraws the QR code and detail groups. A
 * confirmed delete goes to the view model, which answers through either exitNavigation or
 * deleteCertificateError.
 */
package co.rallaro.pass.health.vaccination.qr

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import co.rallaro.common.ui.extensions.buildDialog
import co.rallaro.common.ui.extensions.safeScreenshot
import co.rallaro.common.ui.extensions.showSnackbar
import co.rallaro.pass.health.R
import co.rallaro.pass.health.databinding.ActivityDisplayDigitalVaccinePassportBinding
import co.rallaro.pass.health.vaccination.qr.decoding.Decoder
import co.rallaro.uicomponents.DateFormatters
import co.rallaro.uicomponents.passes.DataSetWidget
import co.rallaro.uicomponents.util.loadQr
import co.rallaro.uicomponents.util.visible
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import javax.inject.Inject

/**
 * Activity which lets the user see their uploaded DVC Certificate and the information in it.
 */
@AndroidEntryPoint
class DisplayDigitalVaccinePassportActivity : co.rallaro.di.HiltActivity() {
    @Inject
    internal lateinit var formatters: DateFormatters
    /**
     * The binding is inflated on first access, in onCreate, and is only touched on the main
     * thread, so unsynchronized lazy is enough.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityDisplayDigitalVaccinePassportBinding.inflate(layoutInflater)
    }
    private val viewModel: DisplayDigitalVaccinePassportViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        safeScreenshot()
        setContentView(binding.root)
        initUI()
        registerObservers()
    }

    /**
     * This returns true for every item, so all selections are consumed, but only the home (up)
     * button does anything.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return true
    }

    /**
     * The exitNavigation observer also closes the screen through this method.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    private fun initUI() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            // The title is blanked so the toolbar shows only the up arrow.
            title = ""
        }
        binding.deletePassportButton.setOnClickListener { showDeleteConfirmation() }
    }

    private fun registerObservers() {
        viewModel.exitNavigation.observe(this) {
            onBackPressed()
        }
        // Every emission rebuilds the whole view, and render clears the old rows first so repeated
        // emissions don't duplicate them.
        viewModel.certificateData.observe(this) { passportData ->
            binding.progress.visibility = View.GONE
            renderQrCode(passportData.qrCode)
            render(passportData.decodedCertificate, passportData.confirmedDate)
            binding.nestedDataContainer.visible()
        }
        viewModel.deleteCertificateError.observe(this) { showSnackbar(binding.root, R.string.digital_vaccine_passport_delete_error) }
    }

    private fun renderQrCode(qrCodeData: String) {
        // The QR side length equals the screen width in pixels, for example 1080 on a
        // 1080-pixel-wide display.
        val qrSize = resources.displayMetrics.widthPixels
        binding.qrCode.loadQr(qrCodeData, qrSize)
    }

    /**
     * Each (title, value) pair from generateUserMap becomes a text row, and all of them go into
     * one untitled widget.
     */
    private fun <T : Decoder.DecodedCertificate> render(certificate: T, confirmedDate: Long) {
        val personalDetails = with(this) {
            generateUserMap(this, certificate).map { (title, value) ->
                DataSetWidget.DataSetRow.Text(title, value)
            }
        }
        val vaccineDisplayDetails = with(this) {
            generateVaccineDisplayMap(this, certificate)
        }

        // Render the data
        binding.certificateDetails.removeAllViews()
        binding.certificateDetails.addView(
            DataSetWidget(this).render(DataSetWidget.DataSetState.NoTitle(personalDetails))
        )
        // Each vaccine entry gets its own untitled widget in map order, and the keys are ignored.
        vaccineDisplayDetails.forEach { (_, details) ->
            binding.certificateDetails.addView(
                DataSetWidget(this).render(
                    DataSetWidget.DataSetState.NoTitle(
                        details.map { (title, value) ->
                            DataSetWidget.DataSetRow.Text(title, value)
                        }
                    )
                )
            )
        }

        // confirmedDate is read as epoch milliseconds through Date(Long).
        binding.uploadedInfoText.text =
            getString(
                R.string.digital_vaccine_passport_added_message,
                formatters.formatShortDate(Date(confirmedDate))
            )
    }

    /**
     * The cancel action is an empty lambda, so only the confirm button triggers onConfirmDelete.
     */
    private fun showDeleteConfirmation() {
        val title = getString(R.string.delete_confirmation_title)
        val message = getString(R.string.digital_vaccine_passport_delete_message)
        val yes = getString(R.string.confirm)
        val no = getString(R.string.cancel)

        buildDialog(
            null,
            title,
            message,
            yes,
            { viewModel.onConfirmDelete() },
            no
        ) {}.show()
    }
}
