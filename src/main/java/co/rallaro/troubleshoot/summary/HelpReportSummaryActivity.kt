/*
 * Shows the feedback report summary screen and hands the generated report to an email app. It
 * reads a HelpReportSummary from the launching intent and passes it to the view model in onCreate.
 * It then reacts to the view model's one-shot navigation events: close, close with RESULT_OK, or
 * open the email composer. The send button and the Up arrow only notify the view model.
 */
package co.rallaro.troubleshoot.summary

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import co.rallaro.R
import co.rallaro.common.ui.extensions.openEmailAppOrPicker
import co.rallaro.common.ui.extensions.safeScreenshot
import co.rallaro.common.ui.extensions.showSnackbar
import co.rallaro.databinding.ActivityReportSummaryBinding
import co.rallaro.settings.SendFeedbackData
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
internal class HelpReportSummaryActivity : Hilt_HelpReportSummaryActivity() {
    companion object {
        private const val SEND_EMAIL_REQUEST_CODE = 1002

        /**
         * Extras key under which callers put a serialized HelpReportSummary.
         */
        internal const val PARAM_REPORT_SUMMARY = "PARAM_REPORT_SUMMARY"
    }

    /**
     * Unsynchronized lazy is enough because the binding is only touched from main-thread lifecycle
     * and UI callbacks.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityReportSummaryBinding.inflate(layoutInflater)
    }

    private val viewModel: HelpReportSummaryViewModel by viewModels()

    /**
     * Null when the extra is missing or holds another type, and the report is then generated
     * without extra info.
     */
    private val reportSummary: HelpReportSummary? by lazy {
        intent.extras?.get(PARAM_REPORT_SUMMARY) as? HelpReportSummary
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        safeScreenshot()
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = ""
        }

        registerObservers()
        initListeners()

        // Runs on every onCreate, so the report is generated again after a configuration change.
        viewModel.onStart(reportSummary)
    }

    private fun initListeners() {
        binding.reportSummarySendButton.setOnClickListener {
            viewModel.onSendFeedbackRequested()
        }
    }

    private fun registerObservers() {
        // A null result from consume() falls to the null branch and does nothing.
        viewModel.navigation.observe(this) { event ->
            when (val navigation = event.consume()) {
                is HelpReportSummaryViewModel.NavigationEvent.Close -> {
                    finish()
                }
                is HelpReportSummaryViewModel.NavigationEvent.SuccessClose -> {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                is HelpReportSummaryViewModel.NavigationEvent.SendEmail -> {
                    goToSendFeedback(navigation.data)
                }
                null -> Unit
            }
        }
    }

    private fun goToSendFeedback(sendFeedbackData: SendFeedbackData) {
        binding.reportSummarySendButton.onOperationFinished()
        val opened =
            openEmailAppOrPicker(
                getString(R.string.feedback_to),
                getString(R.string.feedback_subject),
                sendFeedbackData.emailBody,
                sendFeedbackData.uriList,
                getString(R.string.send_feedback_chooser_title),
                activityContract,
            )

        // If no email app could be opened, the screen stays open with a snackbar so the user can
        // tap send again.
        if (!opened) {
            showSnackbar(binding.root, R.string.send_feedback_no_email_clients)
        } else {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Registered in a property initializer because the Activity Result API requires registration
     * before the activity is started. Only RESULT_OK from the launched app leads to a success
     * close, and other result codes are ignored.
     */
    private val activityContract: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> viewModel.onSuccessClose()
            }
        }

    /**
     * Up is routed through the view model, which emits Close, and the observer then calls finish.
     */
    override fun onSupportNavigateUp(): Boolean {
        viewModel.onClose()
        return true
    }
}
