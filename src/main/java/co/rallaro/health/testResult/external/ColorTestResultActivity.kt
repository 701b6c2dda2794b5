/*
 * Collects a barcode, which always starts with "D-", and a date of birth, sends each edit to
 * ColorTestResultViewModel and renders what it emits. Listeners push text, taps and the confirm
 * click into the view model, and observers read its one-shot events to update the confirm button,
 * open a date picker, show an error dialog or launch GenericCompletionActivity. When that
 * completion screen returns RESULT_OK the view model is told, and a Finished state then ends this
 * screen with RESULT_OK. The toolbar home button ends it with RESULT_CANCELED instead, and
 * alertDialog tracks the one dialog that can be open.
 */
package co.rallaro.health.testResult.external

import android.app.Activity
import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import android.view.MotionEvent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import co.rallaro.R
import co.rallaro.common.ui.extensions.createDatePickerWithFormat
import co.rallaro.common.ui.extensions.generateNavigationIntent
import co.rallaro.common.ui.extensions.gone
import co.rallaro.databinding.ActivityColorTestResultBinding
import co.rallaro.common.ui.generic.GenericCompletionActivity
import co.rallaro.pass.health.data.models.HealthPassStatus
import co.rallaro.uicomponents.buttons.ButtonState
import co.rallaro.uicomponents.databinding.DialogActionBinding
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar

@AndroidEntryPoint
class ColorTestResultActivity : co.rallaro.di.HiltActivity() {
    /**
     * Inflated on first access, which is the setContentView call in onCreate; NONE skips locking,
     * so this must only be read on the main thread.
     */
    private val binding: ActivityColorTestResultBinding by lazy(
        LazyThreadSafetyMode.NONE) {
        ActivityColorTestResultBinding.inflate(layoutInflater)
    }

    private val viewModel: ColorTestResultViewModel by viewModels()

    /**
     * The dialog most recently built by showDialogPopup, kept so that clearAlertDialog can dismiss
     * it before another opens or when the activity is destroyed.
     */
    private var alertDialog: AlertDialog? = null

    // Completion Activity Launch Handler
    private val completionContract =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == RESULT_OK) {
                    // Only RESULT_OK reaches the view model; any other result leaves this screen
                    // open with its inputs unchanged.
                    viewModel.onCompletionFinished()
                }
            }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // initUI runs before registerListeners, so the "D-" prefill happens before the barcode
        // watcher exists and does not reach onBarcodeChanged.
        initUI()

        registerObservers()
        registerListeners()
    }

    private fun initUI() {
        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""

        // Prefilled prefix that the barcode watcher below puts back whenever an edit removes it.
        binding.barcodeInput.setText("D-")
        binding.colorTosPrivacy.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun registerListeners() {
        binding.confirmButton.setOnClickListener { viewModel.onConfirm() }

        // Acts only on ACTION_UP, so one tap sends one onDobClick; returning false leaves the
        // touch for the EditText to handle as well.
        binding.dobInput.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                viewModel.onDobClick()
            }
            false
        }

        binding.dobInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // This also fires for programmatic text, so a date written by setDob or by the
                // picker is sent back to onDobChanged.
                viewModel.onDobChanged(s)
            }
        })

        binding.barcodeInput.addTextChangedListener(object : TextWatcher {
            // Any edit that breaks the prefix throws away the whole input: editing "D-123" into
            // "-123" resets the field to "D-" with the cursor at index 2, after the prefix.
            override fun afterTextChanged(s: Editable?) {
                if (!s.toString().startsWith("D-")) {
                    // This setText fires the watcher again, but that pass sees "D-" and stops, so
                    // the reset does not recurse further.
                    binding.barcodeInput.setText("D-")
                    Selection.setSelection(binding.barcodeInput.text, 2)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // onTextChanged runs before afterTextChanged, so the view model first gets the
                // broken text, for example "-123", and then "D-" from the reset.
                viewModel.onBarcodeChanged(s)
            }
        })
    }

    private fun registerObservers() {
        viewModel.dob.observe(this) { dob -> setDob(dob) }
        // consume() hands over each event once; results that match no branch are ignored.
        viewModel.buttonState.observe(this) { buttonState ->
            when (buttonState.consume()) {
                is ColorTestResultViewModel.ButtonState.Disabled -> setButtonDisabled()
                is ColorTestResultViewModel.ButtonState.Enabled -> setButtonEnabled()
                else -> {}
            }
        }
        // The event carries the date format string that openDobPicker passes on to the field's
        // picker listener.
        viewModel.dobPicker.observe(this) { format ->
            format.consume()?.also { openDobPicker(it) }
        }
        // Error states open a dialog, completion states launch GenericCompletionActivity through
        // completionContract, and Finished closes this activity.
        viewModel.resultState.observe(this) { state ->
            when (val nextState = state.consume()) {
                ColorTestResultViewModel.ResultState.NotFound -> resultNotFound()
                ColorTestResultViewModel.ResultState.DateOld -> resultDateOld()
                ColorTestResultViewModel.ResultState.CannotFetch -> resultCannotFetch()
                ColorTestResultViewModel.ResultState.Finished -> { successComplete() }
                is ColorTestResultViewModel.ResultState.PositiveCompletion ->
                    resultPositiveCompletion(nextState.status)
                is ColorTestResultViewModel.ResultState.NegativeCompletion ->
                    resultNegativeCompletion(nextState.status)
                else -> {}
            }
        }
    }

    /**
     * The subtitle format receives the result date first and the days left second, so the string
     * resource must take its arguments in that order.
     */
    private fun resultNegativeCompletion(status: HealthPassStatus) {
        val daysLeft = status.testResultDaysLeft()
        val resultDateString = status.testResultResultTimestampToHuman()
        generateNavigationIntent(
                GenericCompletionActivity::class.java,
                params = mapOf(
                        "generic_dual_action_splash_title" to getString(R.string.test_result_negative_completion_title),
                        "generic_dual_action_splash_sub_title" to String.format(getString(R.string.test_result_negative_completion_sub_title), resultDateString, daysLeft),
                        "generic_dual_action_splash_primary_button_title" to getString(R.string.test_result_negative_completion_primary_button_title),
                        "generic_completion_drawable_icon" to R.drawable.ic_completion_negative
                )).let { intent ->
            completionContract.launch(intent)
        }
    }

    /**
     * Unlike the negative case, the subtitle here is filled with only the number of days left.
     */
    private fun resultPositiveCompletion(status: HealthPassStatus) {
        val remainingDays = status.testResultDaysLeft()
        generateNavigationIntent(
            GenericCompletionActivity::class.java,
            params = mapOf(
                "generic_dual_action_splash_title" to getString(R.string.test_result_positive_completion_title),
                "generic_dual_action_splash_sub_title" to String.format(getString(R.string.test_result_positive_completion_sub_title), remainingDays),
                "generic_dual_action_splash_primary_button_title" to getString(R.string.test_result_positive_completion_primary_button_title),
                "generic_completion_drawable_icon" to R.drawable.ic_completion_high_risk
            )).let { intent ->
            completionContract.launch(intent)
        }
    }

    /**
     * Each error dialog, on its button, calls onOperationFinished on the confirm button after the
     * dialog is dismissed.
     */
    private fun resultCannotFetch() {
        showDialogPopup(getString(R.string.color_test_cannot_fetch_title),
            getString(R.string.color_test_cannot_fetch_message),
            getString(R.string.color_test_cannot_fetch_button)) {
            binding.confirmButton.onOperationFinished()
        }
    }

    private fun resultDateOld() {
        showDialogPopup(getString(R.string.color_test_too_old_title),
            getString(R.string.color_test_too_old_message),
            getString(R.string.color_test_too_old_message_button)) {
            binding.confirmButton.onOperationFinished()
        }
    }

    private fun resultNotFound() {
        showDialogPopup(getString(R.string.color_test_not_found_title),
            getString(R.string.color_test_not_found_message),
            getString(R.string.color_test_not_found_button)) {
            binding.confirmButton.onOperationFinished()
        }
    }

    /**
     * Because the dialog is not cancelable, the primary button is the only way to close it, so
     * onNextAction runs every time it is closed.
     */
    private fun showDialogPopup(title: String, message: CharSequence, actionText: String, onNextAction: () -> Unit) {
        // Dismisses any earlier dialog first, so two popups never stack.
        clearAlertDialog()
        AlertDialog.Builder(this, R.style.ThemeOverlay_AppCompat_Dialog_Alert).apply {
            // This local binding shadows the activity's binding inside apply and refers only to
            // the dialog layout.
            val binding = DialogActionBinding.inflate(layoutInflater)
            binding.ivDialog.gone()
            binding.dialogTitle.text = title
            binding.dialogMessage.movementMethod = LinkMovementMethod.getInstance()
            binding.dialogMessage.text = message

            binding.dialogPrimaryCtaButton.text = actionText
            binding.dialogPrimaryCtaButton.setOnClickListener {
                alertDialog?.dismiss()
                onNextAction()
            }
            setView(binding.root)
            alertDialog = create()
            // When the activity is finishing, the dialog is created but not shown; alertDialog
            // still holds it, and onDestroy clears it.
            if (!isFinishing) {
                alertDialog!!.show()
                alertDialog?.setCancelable(false)
                alertDialog?.setCanceledOnTouchOutside(false)
            }
        }
    }

    /**
     * Nulled after dismissal so later calls do not dismiss a stale dialog.
     */
    private fun clearAlertDialog() {
        if (alertDialog != null) {
            alertDialog?.dismiss()
            alertDialog = null
        }
    }

    private fun openDobPicker(format: String) {
        // The picker opens on today's date; Calendar.MONTH is zero-based, which is the form
        // DatePickerDialog expects.
        val calendar = Calendar.getInstance()
        // The date-set listener comes from createDatePickerWithFormat, called on dobInput with the
        // format from the view model's event.
        val dateSetListener = binding.dobInput.createDatePickerWithFormat(format)
        DatePickerDialog(
            this,
            R.style.SpinnerDialogTheme,
            dateSetListener,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH))
            .show()
    }

    /**
     * Both button helpers render the same label and differ only in style and enabled state.
     */
    private fun setButtonDisabled() {
         binding.confirmButton.render(ButtonState.Grey(getString(R.string.color_result_add_confirm_button))).also {
             it.disable()
             it.onOperationFinished()
         }
    }

    private fun setButtonEnabled() {
        binding.confirmButton.render(ButtonState.Black(getString(R.string.color_result_add_confirm_button))).also {
            it.enable()
            it.onOperationFinished()
        }
    }

    private fun setDob(dob: String) {
        binding.dobInput.setText(dob)
    }

    private fun successComplete() {
        // Returns the launching intent unchanged as the result data.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun failureComplete() {
        setResult(Activity.RESULT_CANCELED, intent)
        finish()
    }

    override fun onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window does not outlive the activity.
        clearAlertDialog()
        super.onDestroy()
    }

    /**
     * Only home ends the screen (as cancelled), but true is returned for every item, so no
     * selection reaches the superclass handler.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            android.R.id.home -> {
                failureComplete()
            }
        }
        return true
    }
}
