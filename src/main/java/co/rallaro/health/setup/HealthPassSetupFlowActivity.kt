/*
 * Offers four setup options. Each click goes to HealthPassSetupFlowViewModel, which emits a
 * navigation event. The activity's observer turns that event into launching a sub-flow activity
 * through one shared result launcher. When the sub-flow returns, its result code goes back to the
 * view model as either completed or canceled. A FlowCompleted event hands HealthPassActivity to
 * navigateAndClose.
 */
package co.rallaro.health.setup

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import co.rallaro.common.ui.extensions.navigateAndClose
import co.rallaro.common.ui.extensions.safeScreenshot
import co.rallaro.databinding.ActivityHealthPassSetupFlowBinding
import co.rallaro.health.healthScreen.SelfReportActivity
import co.rallaro.health.passActivity.HealthPassActivity
import co.rallaro.health.setup.HealthPassSetupFlowViewModel.HealthPassSetupFlowNavigation
import co.rallaro.health.testResult.ManualTestResultUploadFlowActivity
import co.rallaro.pass.health.vaccination.VaccineUploadFlowActivity
import co.rallaro.pass.health.vaccination.qr.AddDigitalVaccinePassportSplashActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlin.LazyThreadSafetyMode

@AndroidEntryPoint
class HealthPassSetupFlowActivity : Hilt_HealthPassSetupFlowActivity() {
    private val binding: ActivityHealthPassSetupFlowBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityHealthPassSetupFlowBinding.inflate(layoutInflater)
    }
    private val viewModel: HealthPassSetupFlowViewModel by viewModels()

    /**
     * The launcher is registered as a property initializer because registerForActivityResult must
     * run before the activity is started. All four sub-flows share it, so the callback only sees
     * the result code, not which flow returned.
     */
    private val completeOrCancelContract: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when (result.resultCode) {
            // Only RESULT_OK counts as completion. Any other code, including RESULT_CANCELED from
            // pressing back, is reported as a cancel.
            Activity.RESULT_OK -> viewModel.onHealthPortionCompleted()
            else -> viewModel.onHealthFlowCanceled()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        safeScreenshot()
        setContentView(binding.root)
        initUI()
        registerObservers()
        registerListeners()
    }

    private fun initUI() {
        setSupportActionBar(binding.toolbar)

        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
        }

        supportActionBar?.title = ""
    }

    private fun registerListeners() {
        // Each button only forwards the click to the view model; the actual navigation happens in
        // registerObservers.
        binding.digitalVaccinePassportSetup.setOnClickListener {
            viewModel.onDigitalVaccinePassportSetup()
        }
        binding.vaccineCertificateSetup.setOnClickListener {
            viewModel.onVaccineCertificateSetup()
        }
        binding.testResultSetup.setOnClickListener {
            viewModel.onTestResultSetup()
        }
        binding.healthScreenSetup.setOnClickListener {
            viewModel.onScreenSetup()
        }
    }

    private fun startVaccineSetupFlow() {
        completeOrCancelContract.launch(Intent(this, VaccineUploadFlowActivity::class.java))
    }

    private fun startDigitalVaccinePassportSetupFlow() {
        completeOrCancelContract.launch(Intent(this, AddDigitalVaccinePassportSplashActivity::class.java))
    }

    private fun startTestResultFlow() {
        completeOrCancelContract.launch(Intent(this, ManualTestResultUploadFlowActivity::class.java))
    }

    private fun startScreenFlow() {
        completeOrCancelContract.launch(Intent(this, SelfReportActivity::class.java))
    }

    private fun registerObservers() {
        viewModel.navigation.observe(this) {
            // Each event maps to one launch or to navigateAndClose. Any other value that consume()
            // returns is ignored by the empty else branch.
            when (it.consume()) {
                HealthPassSetupFlowNavigation.VaccineCertificateSetup -> startVaccineSetupFlow()
                HealthPassSetupFlowNavigation.TestResultSetup -> startTestResultFlow()
                HealthPassSetupFlowNavigation.ScreenSetup -> startScreenFlow()
                HealthPassSetupFlowNavigation.FlowCompleted -> navigateAndClose(HealthPassActivity::class.java)
                HealthPassSetupFlowNavigation.DigitalVaccinePassportSetup -> startDigitalVaccinePassportSetupFlow()
                else -> {}
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        // Every menu item is reported as handled, but only the home (up) button closes the screen.
        return true
    }
}
