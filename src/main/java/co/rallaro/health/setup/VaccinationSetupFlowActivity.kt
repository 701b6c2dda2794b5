/*
 * Shows the vaccination options of the health pass setup and passes the outcome of the chosen
 * sub-flow back to the caller. The buttons and the toolbar Up button call
 * HealthPassSetupFlowViewModel, and the navigation observer turns each event into a launch through
 * one shared result launcher or into finishing this activity. RESULT_OK from either sub-flow
 * finishes this activity with RESULT_OK. Any other code finishes it with RESULT_CANCELED.
 */
package co.rallaro.health.setup

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import co.rallaro.common.ui.extensions.safeScreenshot
import co.rallaro.databinding.ActivityVaccinationSetupFlowBinding
import co.rallaro.pass.health.vaccination.VaccineUploadFlowActivity
import co.rallaro.pass.health.vaccination.qr.AddDigitalVaccinePassportSplashActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class VaccinationSetupFlowActivity : Hilt_VaccinationSetupFlowActivity() {

    private val viewModel by viewModels<HealthPassSetupFlowViewModel>()
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityVaccinationSetupFlowBinding.inflate(layoutInflater)
    }

    /**
     * One launcher serves both VaccineUploadFlowActivity and
     * AddDigitalVaccinePassportSplashActivity, so their results are handled the same way. It is
     * registered at construction, because the activity result API needs it before the activity
     * starts.
     */
    private val completeOrCancelContract =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                viewModel.onHealthPortionCompleted()
            } else {
                viewModel.onHealthFlowCanceled()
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
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = ""
        }
    }

    private fun registerListeners() {
        binding.digitalVaccinePassportSetup.setOnClickListener {
            viewModel.onDigitalVaccinePassportSetup()
        }
        binding.vaccineCertificateSetup.setOnClickListener {
            viewModel.onVaccineCertificateSetup()
        }

        binding.notNowButton.setOnClickListener {
            viewModel.onHealthFlowCanceled()
        }
    }

    private fun registerObservers() {
        viewModel.apply {
            navigation.observe(this@VaccinationSetupFlowActivity) { navEvent ->
                when (navEvent.consume()) {
                    HealthPassSetupFlowViewModel.HealthPassSetupFlowNavigation.VaccineCertificateSetup -> startVaccineSetupFlow()
                    HealthPassSetupFlowViewModel.HealthPassSetupFlowNavigation.DigitalVaccinePassportSetup -> startDigitalVaccinePassportSetupFlow()
                    HealthPassSetupFlowViewModel.HealthPassSetupFlowNavigation.FlowCompleted -> {
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                    HealthPassSetupFlowViewModel.HealthPassSetupFlowNavigation.FlowCanceled -> onExit()
                    else -> Unit
                }
            }
        }
    }

    private fun startVaccineSetupFlow() {
        completeOrCancelContract.launch(Intent(this, VaccineUploadFlowActivity::class.java))
    }

    /**
     * This returns true for every item. Only Up leads to cancellation, through the same
     * FlowCanceled path as the Not now button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            viewModel.onHealthFlowCanceled()
        }

        return true
    }

    private fun onExit() {
        setResult(RESULT_CANCELED, intent)
        finish()
    }

    private fun startDigitalVaccinePassportSetupFlow() {
        // Inside this method, this local intent shadows the activity's intent property.
        val intent = Intent(this, AddDigitalVaccinePassportSplashActivity::class.java)
        completeOrCancelContract.launch(intent)
    }
}
