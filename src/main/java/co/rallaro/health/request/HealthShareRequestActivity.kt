/*
 * Shows one pending health-data sharing request, read from the launching intent, and lets the user
 * accept, postpone or decline it. The request is handed to the view model in onCreate, before any
 * observers are attached. The activity then renders the view model's ui state as either the
 * vaccine or the test variant. It turns one-shot navigation, exit and error events into finishing,
 * returning a result or launching a setup flow. A setup flow's result code is passed back to the
 * view model, which decides the next navigation.
 */
package co.rallaro.health.request

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.activity.result.contract.ActivityResultContracts
import co.rallaro.R
import co.rallaro.common.ui.extensions.buildDialog
import co.rallaro.common.ui.extensions.gone
import co.rallaro.common.ui.extensions.makeShortToast
import co.rallaro.common.ui.extensions.safeScreenshot
import co.rallaro.common.ui.extensions.visible
import co.rallaro.core.passes.PendingHealthRequestDocument
import co.rallaro.databinding.ActivityHealthShareRequestBinding
import co.rallaro.health.setup.TestSetupFlowActivity
import co.rallaro.health.setup.VaccinationSetupFlowActivity
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HealthShareRequestActivity : Hilt_HealthShareRequestActivity() {

    /**
     * Inflated on first access, which is the setContentView call in onCreate; NONE skips locking
     * because only the main thread touches it.
     */
    private val binding: ActivityHealthShareRequestBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityHealthShareRequestBinding.inflate(layoutInflater)
    }

    private val viewModel: HealthShareRequestViewModel by viewModels()

    /**
     * Read on first use, during initUI; a missing extra or one of another type throws
     * IllegalArgumentException, so the screen fails in onCreate rather than showing an empty
     * request.
     */
    private val request: PendingHealthRequestDocument by lazy {
        intent.extras?.get(REQUEST_DOCUMENT) as? PendingHealthRequestDocument
            ?: throw IllegalArgumentException(
                "Couldn't find extra with key \"$REQUEST_DOCUMENT\"" +
                        " from type ${PendingHealthRequestDocument::class.java.canonicalName}"
            )
    }

    /**
     * Registered as a field initializer so it exists before the activity starts; any result other
     * than RESULT_OK, including a cancelled flow, is reported as a failure.
     */
    private val flowContract = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.onFlowCompleted()
        } else {
            viewModel.onFlowFailed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        safeScreenshot()

        setContentView(binding.root)
        // initUI passes the request to the view model before registerObservers attaches observers,
        // so the first state is delivered once observation begins.
        initUI()
        registerListeners()
        registerObservers()
    }

    private fun registerObservers() {
        viewModel.navigation.observe(this) { event ->
            when (event.consume()) {
                HealthShareRequestViewModel.HealthShareRequestNavigation.Accept -> handleDataSharedSuccessfully()
                HealthShareRequestViewModel.HealthShareRequestNavigation.NotNow -> finish()
                HealthShareRequestViewModel.HealthShareRequestNavigation.VaccineFlow -> startVaccineSetupFlow()
                HealthShareRequestViewModel.HealthShareRequestNavigation.TestFlow -> startTestSetupFlow()
                // The screen stays open here; only the accept button is told the operation
                // finished.
                HealthShareRequestViewModel.HealthShareRequestNavigation.FlowCanceled -> binding.acceptButton.onOperationFinished()
                HealthShareRequestViewModel.HealthShareRequestNavigation.Rejected -> {
                    binding.dontAcceptButton.onOperationFinished()
                    finish()
                }
                else -> {}
            }
        }
        // Every ui state update re-renders the whole screen from the request document.
        viewModel.uiState.observe(this) { request ->
            setUiState(request)
        }
        viewModel.exit.observe(this) { event ->
            if (event.consume() == Unit) finish()
        }
        // On a failed request the screen stays open: a toast is shown and both action buttons are
        // told their operation finished.
        viewModel.requestError.observe(this) { event ->
            if (event.consume() == Unit) {
                makeShortToast(getString(R.string.action_failed))
                binding.acceptButton.onOperationFinished()
                binding.dontAcceptButton.onOperationFinished()
            }
        }
    }

    private fun setUiState(state: PendingHealthRequestDocument) {
        // Only the two pending subtypes render anything; any other document leaves the views
        // unchanged.
        if (state is PendingHealthRequestDocument.VaccinePending) {
            setVaccineState(state)
        } else if (state is PendingHealthRequestDocument.TestResultPending) {
            setTestState(state)
        }
    }

    private fun setTestState(state: PendingHealthRequestDocument.TestResultPending) {
        binding.title.text = getString(R.string.health_share_test_title, state.orgName)
        binding.subtitle.text = getString(R.string.health_share_subtitle, state.orgName)
        // The organisation name fills both placeholders of the shared description string.
        binding.description.text = getString(R.string.health_share_description, state.orgName, state.orgName)
        // The organisation image is loaded and shown only when largePhoto is non-null; otherwise
        // the image view is hidden.
        state.largePhoto?.let {
            Glide.with(this@HealthShareRequestActivity)
                .load(it)
                .into(binding.orgImage)
            binding.orgImage.visible()
        } ?: binding.orgImage.gone()
        binding.vaccineContainer.gone()
        binding.testContainer.visible()
    }

    private fun setVaccineState(state: PendingHealthRequestDocument.VaccinePending) {
        binding.title.text = getString(R.string.health_share_vaccination_title, state.orgName)
        binding.subtitle.text = getString(R.string.health_share_subtitle, state.orgName)
        binding.description.text = getString(R.string.health_share_description, state.orgName, state.orgName)
        state.largePhoto?.let {
            Glide.with(this@HealthShareRequestActivity)
                .load(it)
                .into(binding.orgImage)
            binding.orgImage.visible()
        } ?: binding.orgImage.gone()
        binding.testContainer.gone()
        binding.vaccineContainer.visible()
    }

    /**
     * Both setup flows go through flowContract so their result comes back to onFlowCompleted or
     * onFlowFailed.
     */
    private fun startVaccineSetupFlow() = flowContract.launch(Intent(this, VaccinationSetupFlowActivity::class.java))

    private fun startTestSetupFlow() = flowContract.launch(Intent(this, TestSetupFlowActivity::class.java))

    private fun registerListeners() {
        binding.acceptButton.setOnClickListener { viewModel.onAccept() }
        binding.notNowButton.setOnClickListener { viewModel.onNotNow() }
        // Declining needs confirmation, while accept and not-now go straight to the view model.
        binding.dontAcceptButton.setOnClickListener { showDontAcceptConfirmation() }
    }

    private fun showDontAcceptConfirmation() {
        val deleteTitle = getString(R.string.delete_confirmation_title)
        // Uses orgName from the intent's request, not from the view model's ui state.
        val deleteMessage = String.format(getString(R.string.decline_health_share_request_message), request.orgName)
        val deleteConfirm = getString(R.string.confirm)
        val deleteCancel = getString(R.string.cancel)

        // Confirming calls onDoNotAccept; dismissing only resets the decline button, leaving the
        // request untouched.
        buildDialog(
            null,
            deleteTitle,
            deleteMessage,
            actionText = deleteConfirm,
            altActionText = deleteCancel,
            onNextAction = { viewModel.onDoNotAccept() },
            onDismissAction = { binding.dontAcceptButton.onOperationFinished() }
        ).show()
    }

    private fun initUI() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The toolbar title is cleared because the screen's title is shown in binding.title.
        supportActionBar?.setTitle("")
        viewModel.initWith(request)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow acts the same as the not-now button.
            android.R.id.home -> viewModel.onNotNow()
        }
        // Returns true for every item, so no menu selection reaches the superclass.
        return true
    }

    private fun handleDataSharedSuccessfully() {
        // The launching intent is returned as the result data alongside RESULT_OK.
        setResult(RESULT_OK, intent)
        finish()
    }

    companion object {

        /**
         * The same key is used by getStartParams to write the extra and by request to read it.
         */
        const val REQUEST_DOCUMENT = "ORG_ID"

        /**
         * Returns a single-entry map pairing the request document with REQUEST_DOCUMENT, for a
         * caller to attach as intent extras.
         */
        fun getStartParams(request: PendingHealthRequestDocument): Map<String, Parcelable> = mapOf(
            REQUEST_DOCUMENT to request
        )
    }
}
