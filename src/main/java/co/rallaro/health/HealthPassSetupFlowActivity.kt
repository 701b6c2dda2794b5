/*
 * Lets the user pick which health document to set up (vaccine certificate, test result or
 * self-reported screen) and then reports back how that sub-flow ended. Button clicks go only to
 * the view model, which answers through its navigation LiveData. The observer turns each event
 * into launching one of three upload activities or into moving on to the pass screen. Each
 * launched activity's result goes back to the view model, OK as a completed portion and anything
 * else as a cancel, so the view model alone decides what comes next.
 */
package co.rallaro.health

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import co.rallaro.common.ui.extensions.navigateAndClose
import co.rallaro.databinding.ActivityHealthPassSetupFlowBinding
import co.rallaro.health.healthScreen.SelfReportActivity
import co.rallaro.health.passActivity.HealthPassActivity
import co.rallaro.health.testResult.ManualTestResultUploadFlowActivity
import co.rallaro.health.vaccination.VaccineUploadFlowActivity
import co.rallaro.pxmobileid.ui.veriff.VeriffClient
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

@AndroidEntryPoint
class HealthPassSetupFlowActivity : Hilt_HealthPassSetupFlowActivity() {
    @Inject
    lateinit var veriffClient: VeriffClient

    /**
     * Inflated on first access, which is the setContentView call in onCreate; NONE skips locking
     * because only the main thread touches it.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityHealthPassSetupFlowBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<HealthPassSetupFlowViewModel>()

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the activity reaches STARTED. Any result code other than RESULT_OK counts
     * as a cancel, including the RESULT_CANCELED that a back press yields.
     */
    private val vaccineContract = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.onHealthPortionCompleted()
        } else {
            viewModel.onHealthFlowCanceled()
        }
    }

    /**
     * Same result routing as the vaccine launcher, for the manual test result upload.
     */
    private val testResultContract = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.onHealthPortionCompleted()
        } else {
            viewModel.onHealthFlowCanceled()
        }
    }

    /**
     * Same routing again, for the self-report screen.
     */
    private val screenContract = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.onHealthPortionCompleted()
        } else {
            viewModel.onHealthFlowCanceled()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initUI, which reads binding.toolbar.
        setContentView(binding.root)

        initUI()
        registerObservers()
        registerListeners()
    }

    private fun initUI() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = ""
        }
    }

    private fun registerListeners() {
        binding.vaccineCertificateSetup.setOnClickListener { viewModel.onVaccineCertificateSetup() }
        binding.testResultSetup.setOnClickListener { viewModel.onTestResultSetup() }
        binding.healthScreenSetup.setOnClickListener { viewModel.onScreenSetup() }
    }

    private fun startVaccineSetupFlow() {
        val vaccineIntent = Intent(this, VaccineUploadFlowActivity::class.java)
        vaccineContract.launch(vaccineIntent)
    }

    private fun startTestResultFlow() {
        val testResultIntent = Intent(this, ManualTestResultUploadFlowActivity::class.java)
        testResultContract.launch(testResultIntent)
    }

    private fun startScreenFlow() {
        val screenIntent = Intent(this, SelfReportActivity::class.java)
        screenContract.launch(screenIntent)
    }

    private fun registerObservers() {
        // LiveData hands its last event to a newly attached observer, for example after a
        // configuration change. What consume() returns then decides whether a sub-flow is launched
        // again, and a null result does nothing.
        viewModel.navigation.observe(this) { navigationEvent ->
            when (navigationEvent.consume()) {
                HealthPassSetupFlowViewModel.HealthPassSetupFlowNavigation.VaccineCertificateSetup -> startVaccineSetupFlow()
                HealthPassSetupFlowViewModel.HealthPassSetupFlowNavigation.TestResultSetup -> startTestResultFlow()
                HealthPassSetupFlowViewModel.HealthPassSetupFlowNavigation.ScreenSetup -> startScreenFlow()
                // Only a completed flow leaves this screen; FlowCanceled and AddHealthDocument
                // keep the user here with the choices still shown.
                HealthPassSetupFlowViewModel.HealthPassSetupFlowNavigation.FlowCompleted -> navigateAndClose(HealthPassActivity::class.java)
                HealthPassSetupFlowViewModel.HealthPassSetupFlowNavigation.FlowCanceled -> Unit
                HealthPassSetupFlowViewModel.HealthPassSetupFlowNavigation.AddHealthDocument -> Unit
                null -> Unit
            }
        }
    }

    /**
     * The up arrow finishes this activity without telling the view model, and every item, home or
     * not, is reported as handled by returning true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }
}
