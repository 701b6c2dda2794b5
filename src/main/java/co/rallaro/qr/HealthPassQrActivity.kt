/*
 * Shows a health pass QR card whose content comes from HealthQrShareViewModel. onCreate calls
 * safeScreenshot before setting the inflated layout, then sets up the toolbar and subscribes to
 * two LiveData streams. Each QrData emission colours the card header by risk state, draws the QR
 * payload, and fills in the name and document lines, then hides the loading animation and shows
 * the data container. A failure event shows a toast and closes the screen.
 */
package co.rallaro.qr

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import co.rallaro.R
import co.rallaro.common.ui.extensions.makeShortToast
import co.rallaro.common.ui.extensions.safeScreenshot
import co.rallaro.databinding.ActivityHealthPassQrBinding
import co.rallaro.qr.HealthQrShareViewModel.DocumentType
import co.rallaro.qr.HealthQrShareViewModel.QrData
import co.rallaro.uicomponents.cards.HealthPassWidget
import co.rallaro.uicomponents.util.gone
import co.rallaro.uicomponents.util.loadQr
import co.rallaro.uicomponents.util.visible
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HealthPassQrActivity : co.rallaro.di.HiltActivity() {

    /**
     * NONE skips locking, since the binding is only touched from lifecycle callbacks and LiveData
     * observers on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityHealthPassQrBinding.inflate(layoutInflater) }

    private val viewModel: HealthQrShareViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.safeScreenshot()

        setContentView(binding.root)

        initUI()
        registerObservers()
    }

    private fun initUI() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            title = ""
        }
    }

    private fun registerObservers() {
        // The observer is bound to this activity's lifecycle, so after recreation the latest state
        // is delivered again and redrawn.
        viewModel.healthPassUiState.observe(this) {
            extractHealthDataToUI(it)
        }

        // Consume the failure event once, then report it and close the screen
        viewModel.failure.observe(this) { event ->
            if (event.consume() == Unit) {
                makeShortToast(getString(R.string.qr_code_generation_failure))

                finish()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true for every item, so any menu item counts as handled, but only the home arrow
        // closes the screen.
        if (item.itemId == android.R.id.home) finish()

        return true
    }

    private fun extractHealthDataToUI(data: QrData) {
        // The display width in pixels, for example 1080 on a 1080-pixel-wide screen, is passed as
        // the size to loadQr.
        val size = resources.displayMetrics.widthPixels

        // Inactive leaves the header background unchanged, either the layout default or whatever
        // an earlier emission set.
        when (data.qrType) {
            is HealthPassWidget.State.LowRisk -> setLowRiskState()
            is HealthPassWidget.State.HighRisk -> setHighRiskState()
            is HealthPassWidget.State.Negative -> setNegativeState()
            is HealthPassWidget.State.Vaccinated -> setVaccinatedState()
            is HealthPassWidget.State.Inactive -> Unit
        }

        with(binding) {
            qrData.loadQr(data.qrPayload, size)
            usersNameText.text = data.combinedName
            userStatusesText.text = extractDocumentsToText(data.documentTypes)
            loadingAnimation.gone()
            dataContainer.visible()
        }
    }

    /**
     * Each document becomes one line from a string template filled with its date. A newline
     * follows every entry, so two documents give two lines plus a trailing newline, and an empty
     * list gives an empty string.
     */
    private fun extractDocumentsToText(documentTypes: List<DocumentType>): String {
        val stringBuilder = StringBuilder()
        documentTypes.forEach {
            when (it) {
                is DocumentType.VaccineAdded -> stringBuilder.append(
                    String.format(getString(R.string.health_qr_vaccination_status), it.date)
                )
                is DocumentType.VaccinatedLastDose -> stringBuilder.append(
                    String.format(getString(R.string.health_qr_vaccination_last_dose_status), it.date)
                )
                is DocumentType.TestResult -> stringBuilder.append(
                    String.format(getString(R.string.health_qr_test_result_status), it.date)
                )
                is DocumentType.Screening -> {
                    // Screening results use a positive or negative template, chosen by the flag.
                    if (it.positive) {
                        stringBuilder.append(
                            String.format(getString(R.string.health_qr_screen_result_positive_status), it.date)
                        )
                    } else {
                        stringBuilder.append(
                            String.format(getString(R.string.health_qr_screen_result_negative_status), it.date)
                        )
                    }
                }
            }
            stringBuilder.appendLine()
        }

        return stringBuilder.toString()
    }

    /**
     * The four state setters differ only in which drawable they place behind the card top.
     */
    private fun setLowRiskState() {
        binding.qrCardTopBg.background = getDrawable(R.drawable.health_pass_bg_low_risk)
    }

    private fun setHighRiskState() {
        binding.qrCardTopBg.background = getDrawable(R.drawable.health_pass_bg_high_risk)
    }

    private fun setNegativeState() {
        binding.qrCardTopBg.background = getDrawable(R.drawable.health_pass_bg_negative)
    }

    private fun setVaccinatedState() {
        binding.qrCardTopBg.background = getDrawable(R.drawable.health_pass_bg_vaccinated)
    }
}
