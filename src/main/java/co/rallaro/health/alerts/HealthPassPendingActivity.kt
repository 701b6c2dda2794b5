/*
 * Shows the pending health pass screen. It renders the pass widget as inactive and wires two
 * buttons: one closes the screen, the other asks the view model to report an error. onCreate sets
 * the content, renders, then observes navigation events and attaches listeners. Navigation events
 * either open a reset/cancel dialog or finish the activity. The activity keeps at most one dialog
 * reference, dismissing any earlier dialog before building a new one and on destroy.
 */
package co.rallaro.health.alerts

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import co.rallaro.R
import co.rallaro.common.ui.extensions.gone
import co.rallaro.databinding.ActivityHealthPassPendingBinding
import co.rallaro.databinding.DialogActionBinding
import co.rallaro.uicomponents.cards.HealthPassWidget
import dagger.hilt.android.AndroidEntryPoint
import kotlin.LazyThreadSafetyMode

@AndroidEntryPoint
class HealthPassPendingActivity : Hilt_HealthPassPendingActivity() {

    /**
     * NONE skips synchronization; the binding is first inflated when onCreate calls
     * setContentView.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityHealthPassPendingBinding.inflate(
            layoutInflater
        )
    }

    private val viewModel: HealthPassPendingViewModel by viewModels()

    private var alertDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initUI()
        registerObservers()
        registerListeners()
    }

    private fun registerObservers() {
        // ErrorClick opens the reset dialog and Done closes the screen; any other consumed value
        // is ignored.
        viewModel.navigation.observe(this) { event ->
            when (event.consume()) {
                is HealthPassPendingViewModel.Navigation.ErrorClick -> showErrorDialog()
                is HealthPassPendingViewModel.Navigation.Done -> finish()
                else -> {}
            }
        }
    }

    private fun showErrorDialog() {
        // Reset hands control to the view model, while cancel only calls onOperationFinished on
        // the error action view.
        showDialogPopup(
            title = getString(R.string.health_pass_pending_error_dialog_title),
            message = getString(R.string.health_pass_pending_error_dialog_description),
            actionText = getString(R.string.health_pass_pending_error_dialog_reset_button),
            onNextAction = { viewModel.onResetHealthPass() },
            altActionText = getString(R.string.health_pass_pending_error_dialog_cancel_button),
            onDismissAction = { binding.errorAction.onOperationFinished() }
        )
    }

    private fun initUI() {
        binding.pendingHealthPass.render(
            state = HealthPassWidget.State.Inactive(emptySet())
        )
    }

    private fun registerListeners() {
        binding.actionButton.setOnClickListener { finish() }

        binding.errorAction.setOnClickListener { viewModel.onErrorClick() }
    }

    /**
     * Leaving altActionText empty hides the alternate button.
     */
    private fun showDialogPopup(
        title: String,
        message: CharSequence,
        actionText: String,
        onNextAction: (() -> Unit)?,
        altActionText: String = "",
        onDismissAction: (() -> Unit)? = null
    ) {
        // Dismisses and drops any earlier dialog, so only the newest one is referenced and later
        // dismissed.
        clearAlertDialog()
        val builder: AlertDialog.Builder =
            AlertDialog.Builder(this, R.style.ThemeOverlay_AppCompat_Dialog_Alert)
        val binding = DialogActionBinding.inflate(layoutInflater)

        binding.ivDialog.gone()
        binding.dialogTitle.text = title
        binding.dialogMessage.movementMethod = LinkMovementMethod.getInstance()
        binding.dialogMessage.text = message
        binding.dialogPrimaryCtaButton.text = actionText
        // Each button dismisses the dialog before running its callback.
        binding.dialogPrimaryCtaButton.setOnClickListener {
            alertDialog?.dismiss()
            onNextAction?.invoke()
        }
        binding.dialogAltButton.visibility = if (altActionText.isNotEmpty()) View.VISIBLE else View.GONE
        binding.dialogAltButton.text = altActionText
        binding.dialogAltButton.setOnClickListener {
            alertDialog?.dismiss()
            onDismissAction?.invoke()
        }
        builder.setView(binding.root)
        alertDialog = builder.create()
        // On a finishing activity the dialog is created but not shown; onDestroy then clears it.
        // Once shown, back presses and outside taps cannot close it, so only the two buttons can.
        if (!isFinishing) {
            alertDialog!!.show()
            alertDialog?.setCancelable(false)
            alertDialog?.setCanceledOnTouchOutside(false)
        }
    }

    /**
     * Dismisses the dialog before the window goes away.
     */
    override fun onDestroy() {
        clearAlertDialog()
        super.onDestroy()
    }

    /**
     * Does nothing when no dialog is held.
     */
    fun clearAlertDialog() {
        alertDialog?.dismiss()
        alertDialog = null
    }
}
