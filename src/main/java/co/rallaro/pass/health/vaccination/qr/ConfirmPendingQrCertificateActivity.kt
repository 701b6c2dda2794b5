/*
 * Shows a pending QR vaccine certificate for the user to confirm, driven by three LiveData streams
 * from ConfirmPendingQrCertificateViewModel. A Pending emission renders the certificate and wires
 * the confirm button to onConfirm, while None closes the screen. Confirmation success swaps to the
 * vaccinated layout and failure shows a snackbar; both first stop the confirm button's in-progress
 * state. Every exit through onBackPressed also tells the view model to cancel.
 */
package co.rallaro.pass.health.vaccination.qr

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import co.rallaro.common.ui.extensions.safeScreenshot
import co.rallaro.common.ui.extensions.showSnackbar
import co.rallaro.pass.health.R
import co.rallaro.pass.health.databinding.ActivityConfirmPendingQrCertificateBinding
import co.rallaro.pass.health.vaccination.qr.decoding.Decoder
import co.rallaro.uicomponents.buttons.ButtonState
import co.rallaro.uicomponents.passes.DataSetWidget
import co.rallaro.uicomponents.util.gone
import co.rallaro.uicomponents.util.visible
import dagger.hilt.android.AndroidEntryPoint
import kotlin.LazyThreadSafetyMode

@AndroidEntryPoint
class ConfirmPendingQrCertificateActivity : Hilt_ConfirmPendingQrCertificateActivity() {

    /**
     * Inflated on first access from onCreate; no locking because Activity callbacks run on the
     * main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityConfirmPendingQrCertificateBinding.inflate(layoutInflater)
    }
    private val viewModel: ConfirmPendingQrCertificateViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        safeScreenshot()
        setContentView(binding.root)
        initUI()
        registerObservers()
    }

    /**
     * Consumes every menu item by returning true; only the up arrow acts, routing through
     * onBackPressed so the cancel call happens there too.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }

        return true
    }

    /**
     * System back, the toolbar up arrow and the done button all land here, so onCancel runs after
     * the screen starts finishing, even once the certificate is confirmed.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        viewModel.onCancel()
    }

    private fun initUI() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            // A blank title leaves only the up arrow; the visible header is set in render.
            title = ""
        }
    }

    private fun registerObservers() {
        viewModel.pendingCertificate.observe(this) {
            when (it) {
                is ConfirmPendingQrCertificateViewModel.ConfirmCertificate.Pending -> {
                    render(it.certificate)
                }
                is ConfirmPendingQrCertificateViewModel.ConfirmCertificate.None -> {
                    finish()
                }
            }
        }
        viewModel.certificateConfirmed.observe(this) {
            cancelButtonsAnimations()
            renderVaccinated()
        }
        viewModel.certificateConfirmationError.observe(this) {
            cancelButtonsAnimations()
            showSnackbar(binding.root, R.string.digital_vaccine_passport_confirm_error)
        }
    }

    /**
     * Clears certificateDetails first so a repeated Pending emission replaces rows rather than
     * duplicating them: one widget for the user map, then one per vaccine map entry using only its
     * row list, so two entries give three widgets.
     */
    private fun <T : Decoder.DecodedCertificate> render(certificate: T) {
        with(binding) {
            progress.visibility = View.GONE
            val userData = generateUserMap(this@ConfirmPendingQrCertificateActivity, certificate)
                .map { DataSetWidget.DataSetRow.Text(it.first, it.second) }
            val vaccineData = generateVaccineDisplayMap(this@ConfirmPendingQrCertificateActivity, certificate)

            certificateDetails.removeAllViews()
            certificateDetails.addView(DataSetWidget(this@ConfirmPendingQrCertificateActivity).render(DataSetWidget.DataSetState.NoTitle(userData)))

            vaccineData.forEach { entry ->
                certificateDetails.addView(DataSetWidget(this@ConfirmPendingQrCertificateActivity).render(DataSetWidget.DataSetState.NoTitle(entry.value.map {
                    DataSetWidget.DataSetRow.Text(
                        it.first,
                        it.second
                    )
                })))
            }

            title.text = getString(R.string.confirm_vaccine_header_generic)
            confirmButton.render(ButtonState.Black(getString(R.string.vaccine_summary_confirm_button)))
            // Re-set on each render; the outcome arrives through certificateConfirmed or
            // certificateConfirmationError.
            confirmButton.setOnClickListener {
                viewModel.onConfirm()
            }
        }
    }

    private fun renderVaccinated() {
        with(binding) {
            euVaccineLayout.gone()
            vaccinatedLayout.visible()

            doneButton.render(ButtonState.Black(getString(R.string.confirm_vaccine_done_button)))
            doneButton.setOnClickListener {
                onBackPressed()
            }
        }
    }

    private fun cancelButtonsAnimations() {
        binding.confirmButton.onOperationFinished()
    }
}
