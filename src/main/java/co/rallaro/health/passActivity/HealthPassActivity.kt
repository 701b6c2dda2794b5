/*
 * Runs the health pass screen. It inflates the layout binding, sends user taps to
 * HealthPassViewModel, and observes the view model's LiveData to draw the pass, the completable
 * widgets, the pending share requests and the org permissions. It also turns one-shot navigation
 * events into activity launches or dialogs. Accepting a pending request launches a setup flow
 * through one of two result launchers, whose outcome goes back to the view model keyed by the
 * request's org id. Render methods can replace click listeners set at creation, so a widget's tap
 * target follows its latest state.
 */
package co.rallaro.health.passActivity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import co.rallaro.R
import co.rallaro.common.ui.extensions.buildDialog
import co.rallaro.common.ui.extensions.gone
import co.rallaro.common.ui.extensions.makeShortToast
import co.rallaro.common.ui.extensions.navigateTo
import co.rallaro.common.ui.extensions.visible
import co.rallaro.databinding.ActivityHealthPassBinding
import co.rallaro.health.healthScreen.SelfReportActivity
import co.rallaro.health.schedule.HealthPassTestScheduleActivity
import co.rallaro.health.setup.TestSetupFlowActivity
import co.rallaro.health.setup.VaccinationSetupFlowActivity
import co.rallaro.health.testResult.ManualTestResultUploadFlowActivity
import co.rallaro.health.testResult.TestResultViewActivity
import co.rallaro.health.vaccination.VaccineCertificateViewActivity
import co.rallaro.pass.health.vaccination.VaccineUploadFlowActivity
import co.rallaro.pass.health.vaccination.qr.AddDigitalVaccinePassportSplashActivity
import co.rallaro.pass.health.vaccination.qr.DisplayDigitalVaccinePassportActivity
import co.rallaro.qr.HealthPassQrActivity
import co.rallaro.settings.identifier.AddIdentifierActivity
import co.rallaro.troubleshoot.gethelp.GetHelpActivity
import co.rallaro.uicomponents.tappableActions.CompletableWidgetState
import co.rallaro.uicomponents.tappableActions.IconNavigationWidgetState
import co.rallaro.uicomponents.tappableActions.RequestWidgetStateOption
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HealthPassActivity :
    AppBarActivity() {

    companion object {
        /**
         * Used twice with the same key: as the extra put into the setup-flow launch intent, and as
         * the extra read back from the result intent.
         */
        private const val PENDING_UPLOAD_OPTION_ORGID_KEY = "option_orgid_key"
    }

    /**
     * Inflated on first access. LazyThreadSafetyMode.NONE skips locking, so this binding must only
     * be touched from the main thread, as every use here is.
     */
    private val binding: ActivityHealthPassBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityHealthPassBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to this activity by viewModels(), so the same instance, and its LiveData, outlives
     * configuration changes of this screen.
     */
    internal val viewModel: HealthPassViewModel by viewModels()

    /**
     * Lazy so that building the adapter, which needs the view model and resources, waits until
     * initUI attaches it, after the activity is created.
     */
    private val pendingRequestsAdapter by lazy {
        HealthPendingRequestAdapter(viewModel, resources)
    }

    private val permissionsAdapter by lazy {
        OrgPermissionsAdapter()
    }

    // Ids of the pending requests last launched, used when a flow returns no result data
    private var pendingTestOrgId: String? = null
    /**
     * Set just before each pending-request flow is launched. It is the fallback org id when the
     * result intent carries no extra, for example when the flow is cancelled with no data.
     */
    private var pendingVaccineOrgId: String? = null

    // The setup flows hand the org id of the pending request back in the result intent
    private val testContract = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // The org id comes from the result extra, else from pendingTestOrgId, else the callback
        // returns without telling the view model. Example: the user backs out, data is null and
        // pendingTestOrgId is "a1", so onTestFlowFailedForPendingResult("a1") runs.
        val orgId = it?.data?.getStringExtra(PENDING_UPLOAD_OPTION_ORGID_KEY)
            ?: pendingTestOrgId ?: return@registerForActivityResult
        // Only RESULT_OK counts as completion. Any other code, including RESULT_CANCELED, is
        // reported as a failure for that org id.
        if (it.resultCode == Activity.RESULT_OK) {
            viewModel.onTestFlowCompletedForPendingResult(orgId!!)
        } else {
            viewModel.onTestFlowFailedForPendingResult(orgId!!)
        }
    }

    /**
     * Mirrors testContract for the vaccination setup flow, with pendingVaccineOrgId as the
     * fallback id and the vaccine-specific view model callbacks.
     */
    private val vaccineContract = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        val orgId = it?.data?.getStringExtra(PENDING_UPLOAD_OPTION_ORGID_KEY)
            ?: pendingVaccineOrgId ?: return@registerForActivityResult
        if (it.resultCode == Activity.RESULT_OK) {
            viewModel.onVaccineFlowCompletedForPendingResult(orgId!!)
        } else {
            viewModel.onVaccineFlowFailedForPendingResult(orgId!!)
        }
    }

    /**
     * Result launchers are registered as field initializers, before onCreate, which the Activity
     * Result API requires. LiveData only delivers to observers once the activity is started, so
     * the first render runs after registerListeners. That lets render methods override the
     * listeners set there.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initUI()
        registerObservers()
        registerListeners()
    }

    /**
     * Returning true marks the up action as handled. The activity does not finish itself here: the
     * view model decides, and its Exit navigation event is mapped to onBackPressed below.
     */
    override fun onSupportNavigateUp(): Boolean {
        viewModel.onExit()
        return true
    }

    private fun initUI() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            // The empty title keeps the toolbar showing only the up arrow, with no activity label.
            it.title = ""
        }

        // The schedule-test row has fixed content, so it is rendered once here instead of from an
        // observer.
        binding.scheduleTest.render(
            IconNavigationWidgetState(
                primaryText = getString(R.string.health_pass_schedule_test),
                iconRes = R.drawable.ic_calendar
            )
        )

        binding.getHelpButton.setOnClickListener { viewModel.onGetHelpClicked() }

        // Adapters are attached before any observer fires. Lists are only submitted later, as
        // pendingRequests and orgHealthPermissions emit.
        binding.shareRequestContainer.adapter = pendingRequestsAdapter
        binding.permissionsRecyclerView.adapter = permissionsAdapter
    }

    private fun registerListeners() {
        // Default tap target for the vaccine widget. renderVaccineCompletable replaces it on every
        // emission, choosing between upload and certificate view.
        binding.vaccineCertificateCompletable.setOnClickListener {
            viewModel.onVaccineUpload()
        }

        // The digital passport widget keeps this listener in both of its states, because its
        // render method sets no click listener.
        binding.digitalVaccinePassportCompletable.setOnClickListener {
            viewModel.onDigitalVaccinePassport()
        }

        // Default tap target for the test result widget. renderTestResultCompletable replaces it
        // per state.
        binding.testResultCompletable.setOnClickListener {
            viewModel.onTestUpload()
        }

        // The health screen widget keeps this listener. Its render method only toggles isEnabled,
        // which decides whether taps are acted on.
        binding.healthScreenCompletable.setOnClickListener {
            viewModel.onHealthScreenSubmit()
        }

        binding.scheduleTest.setOnClickListener { viewModel.onScheduleTest() }
    }

    private fun registerObservers() {
        viewModel.healthPassUiState.observe(
            this,
            { renderedState ->
                binding.healthPass.render(renderedState).onQrClick { viewModel.onQrClick() }
            }
        )

        viewModel.pendingRequests.observe(
            this,
            { renderedState ->
                when (renderedState) {
                    // With no requests, both the list and its label are hidden. The adapter keeps
                    // its last list, which is not shown while the views are gone.
                    RequestPendingState.Empty -> {
                        binding.shareRequestContainer.gone()
                        binding.requestsLabel.gone()
                    }
                    is RequestPendingState.Pending -> {
                        // The new list is submitted before the views are shown, so the section
                        // appears with current items.
                        pendingRequestsAdapter.submitList(renderedState.items)
                        binding.shareRequestContainer.visible()
                        binding.requestsLabel.visible()
                    }
                }
            }
        )

        viewModel.requestError.observe(
            this,
            { renderedError ->
                renderedError.consume()?.let {
                    makeShortToast(getString(R.string.action_failed))
                }
            }
        )

        viewModel.vaccineCompletableState.observe(
            this,
            { renderedState ->
                renderVaccineCompletable(renderedState)
            }
        )

        viewModel.testResultCompletableState.observe(
            this,
            { renderedState ->
                renderTestResultCompletable(renderedState)
            }
        )

        viewModel.healthScreenCompletableState.observe(
            this,
            { renderedState ->
                renderHealthScreenCompletable(renderedState)
            }
        )

        viewModel.navigation.observe(
            this,
            { renderedState ->
                renderedState.consume()?.let {
                    when (it) {
                        HealthPassNavigation.Exit -> onBackPressed()
                        HealthPassNavigation.VaccineUpload -> {
                            navigateTo(VaccineUploadFlowActivity::class.java)
                        }

                        HealthPassNavigation.TestUpload -> {
                            navigateTo(ManualTestResultUploadFlowActivity::class.java)
                        }

                        HealthPassNavigation.VaccineCertView -> {
                            navigateTo(VaccineCertificateViewActivity::class.java)
                        }

                        HealthPassNavigation.TestResultView -> {
                            navigateTo(TestResultViewActivity::class.java)
                        }

                        HealthPassNavigation.HealthScreenSubmit -> {
                            navigateTo(SelfReportActivity::class.java)
                        }

                        HealthPassNavigation.AddIdentifier -> {
                            navigateTo(AddIdentifierActivity::class.java)
                        }

                        HealthPassNavigation.Qr -> navigateTo(HealthPassQrActivity::class.java)

                        HealthPassNavigation.ScheduleTest -> {
                            navigateTo(HealthPassTestScheduleActivity::class.java)
                        }

                        is HealthPassNavigation.VaccineUploadFromPendingRequest -> {
                            navigateToVaccineUploadFlowWithPendingResult(it.option)
                        }

                        is HealthPassNavigation.TestUploadFromPendingRequest -> {
                            navigateToTestUploadFlowWithPendingResult(it.option)
                        }

                        is HealthPassNavigation.AddDigitalVaccinePassport -> {
                            navigateTo(AddDigitalVaccinePassportSplashActivity::class.java)
                        }

                        is HealthPassNavigation.DisplayDigitalVaccinePassport -> {
                            navigateTo(DisplayDigitalVaccinePassportActivity::class.java)
                        }

                        is HealthPassNavigation.DeclineVaccineRequest -> {
                            displayVaccineDeclineConfirmation(
                                it
                            )
                        }

                        is HealthPassNavigation.DeclineTestRequest -> {
                            displayTestDeclineConfirmation(
                                it
                            )
                        }

                        // Opens help with fixed issue-type and launch-source params that tell
                        // GetHelpActivity where it was opened from.
                        HealthPassNavigation.GetHelp -> navigateTo(
                            clazz = GetHelpActivity::class.java,
                            params = mapOf(
                                "PARAM_ISSUE_TYPE" to "ISSUE_TYPE_KIOSK",
                                "PARAM_LAUNCH_SOURCE" to "LAUNCH_SOURCE_HEALTH_PASS"
                            )
                        )
                    }
                }
            }
        )

        viewModel.orgHealthPermissions.observe(
            this,
            { renderState ->
                renderOrgHealthPermissions(renderState)
            }
        )

        viewModel.digitalVaccinePassportCompletableState.observe(
            this,
            { renderedState ->
                renderDigitalVaccinePassportCompletable(renderedState)
            }
        )
    }

    /**
     * Shows a confirm/cancel dialog whose message includes the organisation name. Confirm calls
     * onConfirmDeclineVaccinationRequest with the request id; cancel does nothing beyond closing
     * the dialog.
     */
    private fun displayVaccineDeclineConfirmation(data: HealthPassNavigation.DeclineVaccineRequest) {
        val title = getString(R.string.delete_confirmation_title)
        val message =
            String.format(getString(R.string.decline_health_share_request_message), data.orgName)
        val buttonTxt = getString(R.string.confirm)
        val cancelText = getString(R.string.cancel)

        buildDialog(
            null,
            title,
            message,
            buttonTxt,
            { viewModel.onConfirmDeclineVaccinationRequest(data.id) },
            cancelText,
            {}
        ).show()
    }

    /**
     * Same dialog as the vaccine decline, but confirming calls onConfirmDeclineTestRequest with
     * this request's id.
     */
    private fun displayTestDeclineConfirmation(data: HealthPassNavigation.DeclineTestRequest) {
        val title = getString(R.string.delete_confirmation_title)
        val message =
            String.format(getString(R.string.decline_health_share_request_message), data.orgName)
        val buttonTxt = getString(R.string.confirm)
        val cancelText = getString(R.string.cancel)

        buildDialog(
            null,
            title,
            message,
            buttonTxt,
            { viewModel.onConfirmDeclineTestRequest(data.id) },
            cancelText,
            {}
        ).show()
    }

    /**
     * Stores the id before launching so the result callback can still find it when the flow
     * returns without data. The same id also travels as an intent extra.
     */
    private fun navigateToVaccineUploadFlowWithPendingResult(option: RequestWidgetStateOption.Accept) {
        pendingVaccineOrgId = option.id
        vaccineContract.launch(
            Intent(
                this,
                VaccinationSetupFlowActivity::class.java
            ).apply {
                putExtra(PENDING_UPLOAD_OPTION_ORGID_KEY, option.id)
            }
        )
    }

    /**
     * Test counterpart of the vaccine launcher: records pendingTestOrgId, then starts
     * TestSetupFlowActivity through testContract.
     */
    private fun navigateToTestUploadFlowWithPendingResult(option: RequestWidgetStateOption.Accept) {
        pendingTestOrgId = option.id
        testContract.launch(
            Intent(
                this,
                TestSetupFlowActivity::class.java
            ).apply {
                putExtra(PENDING_UPLOAD_OPTION_ORGID_KEY, option.id)
            }
        )
    }

    /**
     * Hands the inflated root to AppBarActivity as this screen's layout. This is also the first
     * access that inflates the binding, if nothing earlier touched it.
     */
    override fun setLayoutView(): View = binding.root

    private fun renderTestResultCompletable(completableTestResultState: CompletableTestResultState) {
        // Clears views left by the previous render, so each emission draws the widget from scratch
        // rather than stacking content.
        binding.testResultCompletable.removeAllViews()

        when (completableTestResultState.state) {
            // With no result the row offers upload: no chevron, and a tap calls onTestUpload.
            CompletableTestResultState.State.TEST_RESULT_DOES_NOT_EXIST -> {
                binding.testResultCompletable.render(
                    CompletableWidgetState.Unverified(
                        titleText = getString(R.string.test_result_completable_title),
                        subText = getString(R.string.test_result_completable_base_description),
                        showChevron = false
                    )
                )

                binding.testResultCompletable.setOnClickListener { viewModel.onTestUpload() }
            }
            // The three existing-result states share text and tap target: title from resultString,
            // subtitle from resetDays, and a tap opens the result view. Only the style differs:
            // blue for normal, Failed for HIGH_CAUSE, grey for HIGH_NOT_CAUSE.
            CompletableTestResultState.State.TEST_RESULT_EXITS_NORMAL -> {
                binding.testResultCompletable.render(
                    CompletableWidgetState.VerifiedBlue(
                        titleText = String.format(
                            getString(R.string.health_pass_activity_test_result_document_label_primary),
                            completableTestResultState.resultString
                        ),
                        subText = String.format(
                            getString(R.string.test_result_completable_result_resets),
                            completableTestResultState.resetDays
                        ),
                        showChevron = true
                    )
                )

                binding.testResultCompletable.setOnClickListener { viewModel.onTestResultView() }
            }
            CompletableTestResultState.State.TEST_RESULT_EXITS_HIGH_CAUSE -> {
                binding.testResultCompletable.render(
                    CompletableWidgetState.Failed(
                        titleText = String.format(
                            getString(R.string.health_pass_activity_test_result_document_label_primary),
                            completableTestResultState.resultString
                        ),
                        subText = String.format(
                            getString(R.string.test_result_completable_result_resets),
                            completableTestResultState.resetDays
                        ),
                        showChevron = true
                    )
                )

                binding.testResultCompletable.setOnClickListener { viewModel.onTestResultView() }
            }
            CompletableTestResultState.State.TEST_RESULT_EXITS_HIGH_NOT_CAUSE -> {
                binding.testResultCompletable.render(
                    CompletableWidgetState.VerifiedGrey(
                        titleText = String.format(
                            getString(R.string.health_pass_activity_test_result_document_label_primary),
                            completableTestResultState.resultString
                        ),
                        subText = String.format(
                            getString(R.string.test_result_completable_result_resets),
                            completableTestResultState.resetDays
                        ),
                        showChevron = true
                    )
                )

                binding.testResultCompletable.setOnClickListener { viewModel.onTestResultView() }
            }
        }
    }

    private fun renderHealthScreenCompletable(completableHealthScreenState: CompletableHealthScreenState) {
        // Clears the previous render's views. This method never sets a click listener, so the one
        // from registerListeners stays in effect.
        binding.healthScreenCompletable.removeAllViews()

        when (completableHealthScreenState.state) {
            CompletableHealthScreenState.State.HEALTH_SCREEN_PASS -> {
                binding.healthScreenCompletable.render(
                    CompletableWidgetState.VerifiedYellow(
                        titleText = getString(R.string.health_screen_completable_label),
                        subText = getString(R.string.health_screen_completable_passed_description)
                    )
                )
            }
            CompletableHealthScreenState.State.HEALTH_SCREEN_FAIL -> {
                binding.healthScreenCompletable.render(
                    CompletableWidgetState.Failed(
                        titleText = getString(R.string.health_screen_completable_label),
                        subText = getString(R.string.health_screen_completable_failed_description)
                    )
                )
            }
            // NOT_CAUSE reuses the passed description but draws grey instead of the yellow used
            // for a pass.
            CompletableHealthScreenState.State.HEALTH_SCREEN_FAIL_NOT_CAUSE -> {
                binding.healthScreenCompletable.render(
                    CompletableWidgetState.VerifiedGrey(
                        titleText = getString(R.string.health_screen_completable_label),
                        subText = getString(R.string.health_screen_completable_passed_description)
                    )
                )
            }
            CompletableHealthScreenState.State.HEALTH_SCREEN_NORMAL -> {
                binding.healthScreenCompletable.render(
                    CompletableWidgetState.Unverified(
                        titleText = getString(R.string.health_screen_completable_label),
                        subText = getString(R.string.health_screen_completable_normal_description)
                    )
                )
            }
        }

        // Applied after rendering in every branch, so the enabled flag from the latest state
        // always wins whatever style was drawn.
        binding.healthScreenCompletable.isEnabled = completableHealthScreenState.enabled
    }

    private fun renderVaccineCompletable(completableVaccineState: CompletableVaccineState) {
        // Clears old views, then chooses both style and tap target: upload when no vaccine exists,
        // certificate view otherwise.
        binding.vaccineCertificateCompletable.removeAllViews()

        when (completableVaccineState.state) {
            CompletableVaccineState.State.VACCINE_DOES_NOT_EXIST -> {
                binding.vaccineCertificateCompletable.render(
                    CompletableWidgetState.Unverified(
                        titleText = getString(R.string.vaccine_completable_title),
                        subText = getString(R.string.vaccine_completable_base_description),
                        showChevron = false
                    )
                )

                binding.vaccineCertificateCompletable.setOnClickListener { viewModel.onVaccineUpload() }
            }
            CompletableVaccineState.State.VACCINE_EXISTS_NORMAL -> {
                binding.vaccineCertificateCompletable.render(
                    CompletableWidgetState.VerifiedGreen(
                        titleText = getString(R.string.vaccine_completable_title),
                        subText = getString(R.string.health_pass_activity_uploaded_description),
                        showChevron = true
                    )
                )

                binding.vaccineCertificateCompletable.setOnClickListener { viewModel.onVaccineCertificateView() }
            }
            // A HIGH state still opens the certificate view, but draws grey instead of green with
            // the same uploaded description.
            CompletableVaccineState.State.VACCINE_EXISTS_HIGH -> {
                binding.vaccineCertificateCompletable.render(
                    CompletableWidgetState.VerifiedGrey(
                        titleText = getString(R.string.vaccine_completable_title),
                        subText = getString(R.string.health_pass_activity_uploaded_description),
                        showChevron = true
                    )
                )

                binding.vaccineCertificateCompletable.setOnClickListener { viewModel.onVaccineCertificateView() }
            }
        }
    }

    /**
     * Changes only how the widget looks. Taps go to onDigitalVaccinePassport in both states, and
     * the view model decides whether to add or display the passport.
     */
    private fun renderDigitalVaccinePassportCompletable(completableDigitalVaccinePassportState: CompletableDigitalVaccinePassportState) {
        binding.digitalVaccinePassportCompletable.removeAllViews()

        when (completableDigitalVaccinePassportState.state) {
            CompletableDigitalVaccinePassportState.State.VACCINE_EXISTS -> {
                binding.digitalVaccinePassportCompletable.render(
                    CompletableWidgetState.VerifiedGreen(
                        titleText = getString(R.string.digital_vaccine_passport_completable_title),
                        subText = getString(R.string.health_pass_activity_uploaded_description),
                        showChevron = true
                    )
                )

            }
            CompletableDigitalVaccinePassportState.State.VACCINE_DOES_NOT_EXIST -> {
                binding.digitalVaccinePassportCompletable.render(
                    CompletableWidgetState.Unverified(
                        titleText = getString(R.string.digital_vaccine_passport_completable_title),
                        subText = getString(R.string.digital_vaccine_passport_completable_base_description),
                        showChevron = false
                    )
                )
            }
        }
    }

    /**
     * An empty list hides both the section label and the list. A non-empty one shows them and
     * submits the entries to the adapter.
     */
    private fun renderOrgHealthPermissions(orgHealthPermissions: List<OrgPassesHealthPermissions>) {
        if (orgHealthPermissions.isNotEmpty()) {
            binding.permissionsLabel.visible()
            binding.permissionsRecyclerView.visible()

            permissionsAdapter.submitList(orgHealthPermissions)
        } else {
            binding.permissionsLabel.gone()
            binding.permissionsRecyclerView.gone()
        }
    }
}
