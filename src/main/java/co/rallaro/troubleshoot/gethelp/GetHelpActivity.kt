/*
 * Shows a help form with an issue-type spinner, an access-issue spinner, a reader spinner and a
 * free-text field, and sends every user action to GetHelpViewModel. The view model's uiState
 * decides which sections are visible and which issue type is selected by default. One-shot
 * navigation events from the view model close the screen, ask for storage permission or open an
 * email composer with the feedback data. Back, up and the email composer's return all call
 * viewModel.onClose, so the screen is finished only when a Navigation.Close event arrives. A
 * permission grant comes back through PermissionRequestViewModel and is passed on to
 * viewModel.onPermissionGranted.
 */
package co.rallaro.troubleshoot.gethelp

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import co.rallaro.R
import co.rallaro.common.ui.extensions.openEmailAppOrPicker
import co.rallaro.common.ui.extensions.safeScreenshot
import co.rallaro.common.ui.extensions.showSnackbar
import co.rallaro.common.ui.permissions.PermissionRequestViewModel
import co.rallaro.common.ui.permissions.PermissionSupport
import co.rallaro.common.ui.permissions.PermissionType
import co.rallaro.contextual.DoorDetails
import co.rallaro.databinding.ActivityGetHelpBinding
import co.rallaro.settings.SendFeedbackData
import co.rallaro.troubleshoot.gethelp.GetHelpViewModel.Navigation
import co.rallaro.troubleshoot.gethelp.GetHelpViewModel.UiState
import co.rallaro.troubleshoot.gethelp.data.AccessIssueType
import co.rallaro.troubleshoot.gethelp.data.IssueType
import co.rallaro.uicomponents.buttons.ButtonState
import dagger.hilt.android.AndroidEntryPoint
import kotlin.LazyThreadSafetyMode

@AndroidEntryPoint
class GetHelpActivity : Hilt_GetHelpActivity() {

    /**
     * Unsynchronized lazy, since the binding is only touched from the main thread; its first use
     * is in setContentView inside onCreate.
     */
    private val binding by lazy(mode = LazyThreadSafetyMode.NONE) {
        ActivityGetHelpBinding.inflate(layoutInflater)
    }

    // Fails when the extra is present but is not a DoorDetails
    private val doorDetails: DoorDetails? by lazy {
        // A missing extra or missing extras bundle yields null; require throws
        // IllegalArgumentException only when the key holds a value of another type.
        val value = intent.extras?.get(PARAM_DOOR_DETAIL)
        require(value == null || value is DoorDetails) {
            "Couldn't find extra with key \"$PARAM_DOOR_DETAIL\" from type " +
                DoorDetails::class.java.canonicalName
        }
        value as DoorDetails?
    }

    /**
     * A missing extra, or one that is not a String, falls back to ISSUE_TYPE_ACCESS.
     */
    private val issueType: String by lazy {
        intent.extras?.get(PARAM_ISSUE_TYPE) as? String ?: ISSUE_TYPE_ACCESS
    }

    private val launchSource: String by lazy {
        // A missing or non-String extra falls back to LAUNCH_SOURCE_PASS_FEED.
        intent.extras?.get(PARAM_LAUNCH_SOURCE) as? String ?: LAUNCH_SOURCE_PASS_FEED
    }

    private val viewModel: GetHelpViewModel by viewModels()
    private val permissionViewModel: PermissionRequestViewModel by viewModels()
    /**
     * These adapters stay null until the first matching state arrives; once set, they are never
     * rebuilt.
     */
    private var issueListAdapter: ArrayAdapter<String>? = null
    private var accessIssueListAdapter: ArrayAdapter<String>? = null
    private var readerListAdapter: ArrayAdapter<String>? = null

    /**
     * Registered as a property initializer so registration happens before the activity starts. The
     * email composer launched by sendFeedback reports back here, and the screen then goes through
     * the view model's close path whatever the result code.
     */
    private val activityContract = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.onClose()
    }

    /**
     * Issue types and launch sources are passed to the view model as plain strings, not as an
     * enum.
     */
    companion object {
        const val ISSUE_TYPE_GENERAL = "ISSUE_TYPE_GENERAL"
        const val ISSUE_TYPE_ACCESS = "PARAM_ISSUE_TYPE"
        const val ISSUE_TYPE_KIOSK = "ISSUE_TYPE_KIOSK"

        const val LAUNCH_SOURCE_HEALTH_PASS = "LAUNCH_SOURCE_HEALTH_PASS"
        const val LAUNCH_SOURCE_PASS_FEED = "LAUNCH_SOURCE_PASS_FEED"
        const val LAUNCH_SOURCE_PROFILE = "LAUNCH_SOURCE_PROFILE"
        const val LAUNCH_SOURCE_PASS_DETAIL = "LAUNCH_SOURCE_PASS_DETAIL"
        const val LAUNCH_SOURCE_CONTEXTUAL = "LAUNCH_SOURCE_CONTEXTUAL"

        const val PARAM_ISSUE_TYPE = "PARAM_ISSUE_TYPE"
        const val PARAM_DOOR_DETAIL = "PARAM_DOOR_DETAIL"
        const val PARAM_LAUNCH_SOURCE = "PARAM_LAUNCH_SOURCE"
    }

    /**
     * viewModel.onCreate runs last, after the listeners, observers and toolbar are in place. That
     * call is also the first read of the three lazy extras, so a door extra of the wrong type
     * fails at this point.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        safeScreenshot()
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        setContentView(binding.root)
        initListeners()
        initObservers()
        initUi()
        PermissionSupport.build(this)
        viewModel.onCreate(
            issue = issueType,
            doorDetails = doorDetails,
            launchSource = launchSource
        )
    }

    private fun initListeners() {
        with(binding) {
            etUserInput.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    // Sends the whole current text after every edit, not just the changed range.
                    viewModel.onUserInput(editable.toString())
                }

                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    i1: Int,
                    i2: Int,
                    i3: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    i1: Int,
                    i2: Int,
                    i3: Int
                ) {
                }
            })

            btAction.setOnClickListener {
                // Submission logic belongs to the view model, which answers with a permission
                // request or a SendFeedback event.
                viewModel.onSubmit()
            }
        }
    }

    private fun initUi() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = ""
        }
        binding.btAction.apply {
            setAnimationEnabled(false)
            render(
                ButtonState.Black(getString(R.string.get_help_submit_action))
            )
        }
    }

    private fun initObservers() {
        // consume() yields the event payload. A null or unmatched result falls through to the else
        // branch and is ignored.
        viewModel.navigation.observe(this) { event ->
            when (val navigation = event.consume()) {
                is Navigation.Close -> {
                    finish()
                }
                is Navigation.RequestWriteExternalStoragePermission -> {
                    goToPermisionRequest()
                }
                is Navigation.SendFeedback -> {
                    sendFeedback(navigation.data)
                }
                else -> {
                    // NOOP
                }
            }
        }
        // Each state sets the visibility of its sections and preselects the matching issue type.
        viewModel.uiState.observe(this) { uiState ->
            when (uiState) {
                is UiState.Access -> {
                    renderAccessIssue(
                        uiState.issueTypes,
                        uiState.accessIssueTypes
                    )
                }
                is UiState.General -> {
                    renderGeneralIssue(uiState.issueTypes)
                }
                is UiState.Kiosk -> {
                    renderKioskIssue(uiState.issueTypes)
                }
            }
        }
        viewModel.readers.observe(this) { readerList ->
            renderReaders(readerList)
        }
        permissionViewModel.permissionsGranted.observe(this) { readGranted ->
            if (readGranted.consume() != null) {
                viewModel.onPermissionGranted()
            }
        }
    }

    private fun sendFeedback(data: SendFeedbackData) {
        // Returns false when no email app can be opened. In that case a snackbar is shown and the
        // screen stays open, because the result callback that closes it never fires.
        val emailOpened = openEmailAppOrPicker(
            getString(R.string.feedback_to),
            getString(R.string.feedback_subject),
            data.emailBody,
            data.uriList,
            getString(R.string.send_feedback_chooser_title),
            activityContract
        )
        if (!emailOpened) {
            showSnackbar(
                binding.root,
                R.string.send_feedback_no_email_clients
            )
        }
    }

    private fun goToPermisionRequest() {
        // The grant comes back through permissionsGranted, which initObservers watches.
        permissionViewModel.onRequestPermissions(
            listOf(PermissionType.READ_EXTERNAL_STORAGE)
        )
    }

    private fun renderAccessIssue(
        issueTypes: List<IssueType>,
        accessIssueTypes: List<AccessIssueType>
    ) {
        // Access is the only state that shows the reader and access-issue sections.
        showReaderListSection(true)
        showAccessIssueSection(true)
        renderIssueType(issueTypes)
        renderAccessIssueType(accessIssueTypes)
        // Set access item as default
        val defaultPosition = issueTypes.indexOfFirst { it is IssueType.Access }
        binding.listIssueType.setSelection(defaultPosition)
    }

    private fun renderKioskIssue(issueTypes: List<IssueType>) {
        showReaderListSection(false)
        showAccessIssueSection(false)
        renderIssueType(issueTypes)
        // Set kiosk item as default
        val defaultPosition = issueTypes.indexOfFirst { it is IssueType.Kiosk }
        binding.listIssueType.setSelection(defaultPosition)
    }

    private fun renderGeneralIssue(issueTypes: List<IssueType>) {
        showReaderListSection(false)
        showAccessIssueSection(false)
        renderIssueType(issueTypes)
        // Set general item as default
        val defaultPosition = issueTypes.indexOfFirst { it is IssueType.General }
        binding.listIssueType.setSelection(defaultPosition)
    }

    /**
     * The adapter is built from the first list only. Later states reuse it unchanged even if their
     * issue list differs. Spinner positions map to indices of that first list, and each item shows
     * the entry's name.
     */
    private fun renderIssueType(issueTypes: List<IssueType>) {
        with(binding) {
            if (issueListAdapter == null) {
                issueListAdapter = ArrayAdapter(
                    this@GetHelpActivity,
                    R.layout.item_get_help_item,
                    issueTypes.map { it.name }
                )
                listIssueType.adapter = issueListAdapter
                listIssueType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        // Sends only the position; the view model maps it back to its own list.
                        viewModel.onIssueTypeSelected(position)
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {}
                }
            }
        }
    }

    /**
     * Built once, like the issue adapter. The positions sent to onAccessIssueTypeSelected index
     * the first accessIssueTypes list.
     */
    private fun renderAccessIssueType(accessIssueTypes: List<AccessIssueType>) {
        with(binding) {
            if (accessIssueListAdapter == null) {
                accessIssueListAdapter = ArrayAdapter(
                    this@GetHelpActivity,
                    R.layout.item_get_help_item,
                    accessIssueTypes.map { it.name }
                )
                listReaderIssue.adapter = accessIssueListAdapter
                listReaderIssue.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        viewModel.onAccessIssueTypeSelected(position)
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {}
                }
            }
        }
    }
    /**
     * The reader strings are shown as given. Only the first emitted list reaches the spinner,
     * because later emissions find the adapter already set.
     */
    private fun renderReaders(readerList: List<String>) {
        with(binding) {
            if (readerListAdapter == null) {
                readerListAdapter = ArrayAdapter(
                    this@GetHelpActivity,
                    R.layout.item_get_help_item,
                    readerList
                )
                listReaderPick.adapter = readerListAdapter
                listReaderPick.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        // Sends the position in the reader list; the view model resolves which
                        // reader it is.
                        viewModel.onReaderSelected(position)
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {}
                }
            }
        }
    }

    /**
     * GONE, rather than INVISIBLE, removes the label, spinner and divider from layout so the form
     * closes up around them.
     */
    private fun showReaderListSection(show: Boolean) {
        with(binding) {
            if (show) {
                tvReaderPick.visibility = View.VISIBLE
                listReaderPick.visibility = View.VISIBLE
                dividerReaders.visibility = View.VISIBLE
            } else {
                tvReaderPick.visibility = View.GONE
                listReaderPick.visibility = View.GONE
                dividerReaders.visibility = View.GONE
            }
        }
    }

    /**
     * Toggles the access-issue label, spinner and divider the same way as the reader section.
     */
    private fun showAccessIssueSection(show: Boolean) {
        with(binding) {
            if (show) {
                tvReaderIssue.visibility = View.VISIBLE
                listReaderIssue.visibility = View.VISIBLE
                dividerAccessIssue.visibility = View.VISIBLE
            } else {
                tvReaderIssue.visibility = View.GONE
                listReaderIssue.visibility = View.GONE
                dividerAccessIssue.visibility = View.GONE
            }
        }
    }
    /**
     * The toolbar's up arrow reuses back handling, so it also goes through the view model.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * super is not called, so pressing back never finishes the activity directly; it finishes only
     * when the view model sends Navigation.Close.
     */
    override fun onBackPressed() {
        viewModel.onClose()
    }
}
