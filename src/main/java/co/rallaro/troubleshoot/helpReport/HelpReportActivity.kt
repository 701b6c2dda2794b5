/*
 * Collects a free-text help report and passes it to a summary screen, then closes with RESULT_OK
 * once that screen succeeds. A tap on the next button goes to HelpReportViewModel, which answers
 * with one-shot navigation events. registerObservers turns each event into a permission request, a
 * summary launch or finishing. On a permission grant, the typed text and the intent's ReportDetail
 * go back to the view model to build the summary. The summary screen's OK result also goes through
 * the view model, so every exit passes through an event.
 */
package co.rallaro.troubleshoot.helpReport

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import co.rallaro.common.ui.extensions.navigateForResultTo
import co.rallaro.common.ui.permissions.PermissionRequestViewModel
import co.rallaro.common.ui.permissions.PermissionSupport
import co.rallaro.common.ui.permissions.PermissionType
import co.rallaro.databinding.ActivityReportBinding
import co.rallaro.troubleshoot.ReportDetail
import co.rallaro.troubleshoot.summary.HelpReportSummaryActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HelpReportActivity : Hilt_HelpReportActivity() {

    companion object {
        /**
         * Callers must put a ReportDetail under this key, or building the summary throws.
         */
        const val PARAM_REPORT_DETAIL = "PARAM_DOOR_DETAIL"

        /**
         * Lets onActivityResult recognise the result coming back from the summary screen.
         */
        private const val SEND_EMAIL_REQUEST_CODE = 1002
    }

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityReportBinding.inflate(layoutInflater)
    }

    val viewModel: HelpReportViewModel by viewModels()

    private val permissionViewModel: PermissionRequestViewModel by viewModels()

    /**
     * Read only when a permission grant arrives, so a missing or wrongly typed extra throws
     * IllegalArgumentException at that point, not in onCreate.
     */
    private val reportDetail: ReportDetail by lazy {
        intent.extras?.get(PARAM_REPORT_DETAIL) as? ReportDetail ?: throw IllegalArgumentException("Couldn't find extra with key " +
                "\"$PARAM_REPORT_DETAIL\" from type ${ReportDetail::class.java.canonicalName}")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        setSupportActionBar(binding.toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = ""
        }

        registerObservers()
        initListeners()
        PermissionSupport.build(this)
    }

    private fun initListeners() {
        binding.tvNext.setOnClickListener { viewModel.onSendEmail() }
    }

    private fun registerObservers() {
        viewModel.navigation.observe(this) {
            // A null from consume() reaches the null branch and does nothing.
            when (val event = it.consume()) {
                is HelpReportViewModel.NavigationEvent.Close -> {
                    finish()
                }
                is HelpReportViewModel.NavigationEvent.SuccessClose -> {
                    closeWithSuccess()
                }
                is HelpReportViewModel.NavigationEvent.GoToSummary -> {
                    // The summary goes under the literal key PARAM_REPORT_SUMMARY, and the screen
                    // opens for a result that onActivityResult checks.
                    navigateForResultTo(
                        HelpReportSummaryActivity::class.java,
                        SEND_EMAIL_REQUEST_CODE,
                        params = mapOf("PARAM_REPORT_SUMMARY" to event.summary)
                    )
                }
                is HelpReportViewModel.NavigationEvent.RequestWriteExternalStoragePermission -> {
                    permissionViewModel.onRequestPermissions(listOf(PermissionType.READ_EXTERNAL_STORAGE))
                }
                null -> Unit
            }
        }

        permissionViewModel.permissionsGranted.observe(this) { event ->
            event.consume()?.let {
                // The text is read at grant time, so it includes anything typed before the grant
                // arrived.
                viewModel.onWriteExternalStoragePermissionGranted(binding.etReport.text.toString(), reportDetail)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result from the summary closes this screen; any other result leaves the user
        // here to edit the report.
        if (requestCode == SEND_EMAIL_REQUEST_CODE && resultCode == RESULT_OK) {
            viewModel.onSuccessClose()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * RESULT_OK tells the caller the report went through; the Close path calls finish without
     * setting a result, so the caller sees the default cancelled result.
     */
    private fun closeWithSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Up navigation posts a Close event instead of finishing directly, so it takes the same path
     * as the other exits.
     */
    override fun onSupportNavigateUp(): Boolean {
        viewModel.onClose()
        return true
    }

}
