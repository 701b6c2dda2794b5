/*
 * Shows a troubleshooting screen for a user without a pass, with an email row, a contact-support
 * button and a refresh button. Clicks go to PassTroubleshootViewModel, and the screen reacts
 * through two LiveData observers. userStatus picks the text and email action for a proxy user or
 * an anonymous user. navigation delivers events that open the help report, open the add-identifier
 * screen, show a removal confirmation or finish after a refresh. A single AlertDialog reference is
 * shared so that each new dialog replaces the last one and onDestroy dismisses any dialog still
 * open.
 */
package co.rallaro.troubleshoot.passTroubleshoot

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import co.rallaro.R
import co.rallaro.common.ui.extensions.makeShortToast
import co.rallaro.common.ui.extensions.navigateAndClose
import co.rallaro.common.ui.extensions.navigateTo
import co.rallaro.databinding.ActivityPassTroubleshootBinding
import co.rallaro.databinding.DialogActionBinding
import co.rallaro.settings.identifier.AddIdentifierActivity
import co.rallaro.troubleshoot.ReportDetail
import co.rallaro.troubleshoot.helpReport.HelpReportActivity
import co.rallaro.troubleshoot.passTroubleshoot.PassTroubleshootViewModel.Navigation
import co.rallaro.troubleshoot.passTroubleshoot.PassTroubleshootViewModel.UserStatus
import co.rallaro.uicomponents.buttons.ButtonState
import dagger.hilt.android.AndroidEntryPoint
import kotlin.LazyThreadSafetyMode

@AndroidEntryPoint
class PassTroubleshootActivity : Hilt_PassTroubleshootActivity() {
    /**
     * The binding is inflated on first access in onCreate. NONE skips locking because it is read
     * only from lifecycle and UI callbacks.
     */
    private val binding: ActivityPassTroubleshootBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPassTroubleshootBinding.inflate(layoutInflater)
    }
    private val viewModel by viewModels<PassTroubleshootViewModel>()
    /**
     * Holds the dialog currently on screen so that showDialogPopup and onDestroy can dismiss it.
     */
    private var alertDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Lets the window extend outside the screen bounds, for example behind the system bars.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            // Blanks the title so the toolbar shows only the up arrow.
            title = ""
        }

        initUi()
        initListeners()
        initObservers()
    }

    private fun initUi() {
        binding.btContactProxy.render(ButtonState.Grey(getString(R.string.pass_troubleshoot_contact_proxy)))
        binding.btContactProxy.setAnimationEnabled(false)
        binding.btRefresh.render(ButtonState.Black(getString(R.string.help_refresh_app)))
    }

    private fun initListeners() {
        binding.btContactProxy.setOnClickListener { viewModel.onContactProxy() }
        binding.btRefresh.setOnClickListener { viewModel.onRefreshClick() }
    }

    private fun initObservers() {
        viewModel.navigation.observe(this) { event ->
            val navigation = event.consume()
            when (navigation) {
                is Navigation.Close -> onBackPressed()

                is Navigation.ContactProxy -> {
                    navigateToReportEmail()
                }

                is Navigation.AddEmail -> {
                    navigateToAddEmail()
                }

                is Navigation.RemoveEmailPrompt -> {
                    showIdentifierRemovalWarning()
                }

                is Navigation.RemovedEmail -> {
                    onEmailRemoved()
                }

                is Navigation.RefreshFinished -> onRefreshFinished()

                else -> { }
            }
        }

        // Each emission re-renders tvPrompt, tvEmail and btEmailAction and replaces the email
        // button's click listener. A change of status therefore also swaps the action between
        // adding and removing an email.
        viewModel.userStatus.observe(this) { status ->
            when (status) {
                is UserStatus.ProxyUser -> {
                    renderProxyUserUi(email = status.email)
                }

                is UserStatus.AnonymousUser -> {
                    renderAnonymousUserUi()
                }
            }
        }
    }

    /**
     * The dialog is not cancellable, so the user must choose remove or cancel. Cancel calls
     * onOperationFinished on btEmailAction to reset the button that opened the prompt.
     */
    private fun showIdentifierRemovalWarning() {
        showDialogPopup(
            imageRes = null,
            title = getString(R.string.settings_remove_identifier_dialog_title),
            message = getString(R.string.settings_remove_identifier_dialog_message),
            actionText = getString(R.string.settings_remove_identifier_button_text),
            onNextAction = { viewModel.onRemoveIdentifier() },
            altActionText = getString(R.string.dialog_cancel_text),
            onDismissAction = { binding.btEmailAction.onOperationFinished() },
            cancellable = false,
        )
    }

    private fun showDialogPopup(
        imageRes: Int?,
        title: String,
        message: CharSequence,
        actionText: String,
        onNextAction: () -> Unit,
        altActionText: String,
        onDismissAction: () -> Unit,
        cancellable: Boolean = true,
    ) {
        // Dismisses any earlier dialog before building a new one, so at most one is held at a
        // time.
        clearAlertDialog()
        val alertDialogBuilder = androidx.appcompat.app.AlertDialog.Builder(
            this,
            R.style.ThemeOverlay_AppCompat_Dialog_Alert,
        )
        val layoutInflater = layoutInflater

        val bindingDialog = DialogActionBinding.inflate(layoutInflater)
        imageRes?.let { bindingDialog.ivDialog.setImageResource(it) }
        bindingDialog.apply {
            // With imageRes null, no image is set and the image view is hidden.
            ivDialog.isVisible = imageRes != null
            dialogTitle.text = title
            // Makes links in the message text clickable, since message is a CharSequence that may
            // carry spans.
            dialogMessage.movementMethod = LinkMovementMethod.getInstance()
            dialogMessage.text = message
            dialogPrimaryCtaButton.text = actionText
            dialogPrimaryCtaButton.setOnClickListener {
                // Each button dismisses the dialog before running its callback, so a callback that
                // opens another dialog is not covered by this one.
                alertDialog?.dismiss()
                onNextAction()
            }
            // An empty altActionText hides the second button entirely.
            dialogAltButton.isVisible = altActionText.isNotEmpty()
            dialogAltButton.text = altActionText
            dialogAltButton.setOnClickListener {
                alertDialog?.dismiss()
                onDismissAction()
            }
        }

        alertDialogBuilder.setView(bindingDialog.root)
        alertDialog = alertDialogBuilder.create()

        // Skips showing when the activity is already finishing, because a dialog attached to a
        // finishing window can fail to show. Cancellability is applied only to a dialog that is
        // shown.
        if (!isFinishing) {
            alertDialog!!.show()
            alertDialog?.setCancelable(cancellable)
            alertDialog?.setCanceledOnTouchOutside(cancellable)
        }
    }

    private fun clearAlertDialog() {
        alertDialog?.dismiss()
        alertDialog = null
    }

    override fun onDestroy() {
        // Dismisses before super.onDestroy so the dialog window does not outlive the activity.
        clearAlertDialog()
        super.onDestroy()
    }

    /**
     * After a refresh, resets the button, confirms with a toast and closes this screen.
     */
    private fun onRefreshFinished() {
        binding.btRefresh.onOperationFinished()
        makeShortToast(getString(R.string.troubleshoot_refresh_success))
        finish()
    }

    private fun onEmailRemoved() {
        // Move to Add email
        navigateToAddEmail()
    }

    private fun navigateToReportEmail() {
        // Opens the help report with a ReportDetail built from a fixed type key and null, passed
        // under the "PARAM_DOOR_DETAIL" key.
        navigateTo(
            clazz = HelpReportActivity::class.java,
            params = mapOf(
                "PARAM_DOOR_DETAIL" to ReportDetail(
                    "email_type_do_not_have_pass",
                    null,
                ),
            ),
        )
    }

    /**
     * Shared by the add-email action and the path after an email is removed.
     */
    private fun navigateToAddEmail() {
        navigateAndClose(
            clazz = AddIdentifierActivity::class.java,
        )
    }

    private fun renderAnonymousUserUi() {
        with(binding) {
            tvPrompt.text = getString(R.string.pass_troubleshoot_proxy_anon_prompt)
            tvEmail.text = getString(R.string.pass_troubleshoot_email_none)
            btEmailAction.render(ButtonState.Black(getString(R.string.pass_troubleshoot_add_email)))
            btEmailAction.setAnimationEnabled(false)
            btEmailAction.setOnClickListener { viewModel.onAddEmailClick() }
        }
    }

    private fun renderProxyUserUi(email: String) {
        with(binding) {
            tvPrompt.text = getString(R.string.pass_troubleshoot_proxy_user_prompt)
            tvEmail.text = email
            btEmailAction.render(ButtonState.Black(getString(R.string.pass_troubleshoot_remove_email)))
            btEmailAction.setOnClickListener { viewModel.onAskEmailRemoval() }
        }
    }

    /**
     * The up arrow is routed to viewModel.onClose and not finished here. A Navigation.Close event
     * is what reaches onBackPressed.
     */
    override fun onSupportNavigateUp(): Boolean {
        viewModel.onClose()
        return true
    }
}
