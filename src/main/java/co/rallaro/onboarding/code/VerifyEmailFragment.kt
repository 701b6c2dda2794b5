/*
 * Shows the email verification screen for one address, which reaches the fragment through
 * arguments set by newInstance. On view creation it wires the help dialog and code-input
 * listeners, focuses the input and shows the keyboard, registers observers, and then hands the
 * email to the activity-scoped view model. One-shot events from that view model toggle error
 * styling, a loading animation, dialogs and the input text. Storage permission requests go to a
 * shared permission view model, and granted results come back to the verification view model. Only
 * one dialog is held at a time, through the alertDialog property.
 */
package co.rallaro.onboarding.code

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import co.rallaro.R
import co.rallaro.common.ui.extensions.buildDialog
import co.rallaro.common.ui.extensions.gone
import co.rallaro.common.ui.extensions.hideKeyboard
import co.rallaro.common.ui.extensions.viewBinding
import co.rallaro.common.ui.extensions.visible
import co.rallaro.common.ui.permissions.PermissionRequestViewModel
import co.rallaro.databinding.FragmentVerifyEmailBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class VerifyEmailFragment : Hilt_VerifyEmailFragment() {

    /**
     * Both view models are scoped to the activity, so they outlive this fragment's view and are
     * shared with other fragments of the same activity.
     */
    private val viewModel: VerifyEmailViewModel by activityViewModels()
    private val permissionViewModel: PermissionRequestViewModel by activityViewModels()

    /**
     * Inflated with the activity's layout inflater, not the inflater passed to onCreateView, which
     * simply returns this root.
     */
    private val binding: FragmentVerifyEmailBinding by viewBinding {
        FragmentVerifyEmailBinding.inflate(requireActivity().layoutInflater)
    }

    // Read lazily from the fragment arguments; a missing or non-string value is an error.
    private val email: String by lazy {
        val value = arguments?.get(EMAIL_PARAM_KEY)
        if (value !is String) {
            throw IllegalArgumentException(
                "Couldn't find extra with key \"$EMAIL_PARAM_KEY\" from type " + String::class.java.canonicalName
            )
        }
        value
    }

    /**
     * Assigning replaces the current dialog: the old one is dismissed first, and the new one is
     * shown unless the activity is finishing. Assigning null only dismisses.
     */
    private var alertDialog: AlertDialog? = null
        set(value) {
            field?.dismiss()
            field = value

            if (!requireActivity().isFinishing) {
                alertDialog?.show()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onDestroyView() {
        // Goes through the setter, so any open dialog is dismissed before the view is torn down.
        alertDialog = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // onStart runs last, after the observers are registered, so events it posts are handled by
        // this view.
        setUIListeners()
        initUI()
        registerObservers()
        viewModel.onStart(email)
    }

    private fun initUI() {
        val input = binding.onboardingVerifyEmailCodeInput

        // Keyboard mode, error color and the soft keyboard are applied only if the input actually
        // took focus.
        if (input.requestFocus()) {
            activity?.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
            )
            input.setErrorColor(R.color.text_error_color)
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    private fun registerObservers() {
        // Each event is read through consume(). Values that match no branch fall to the else
        // branch and are ignored.
        viewModel.verifyEmailEvent.observe(viewLifecycleOwner) { event ->
            when (val verifyEmailEvent = event.consume()) {
                VerifyEmailEvent.NetworkConnectionError -> showNetworkError()
                VerifyEmailEvent.ResetCodeError -> resetErrorState()
                is VerifyEmailEvent.SendingCodeSuccess -> showSendingCodeSuccess(email)
                VerifyEmailEvent.SendingCodeError -> showResendCodeError()
                VerifyEmailEvent.ShowLoading -> showLoading()
                VerifyEmailEvent.StopLoading -> stopLoading()
                VerifyEmailEvent.VerifyCodeError -> showVerifyCodeError()
                VerifyEmailEvent.ClearText -> binding.onboardingVerifyEmailCodeInput.text?.clear()
                is VerifyEmailEvent.RequestExternalStoragePermissions -> {
                    permissionViewModel.onRequestPermissions(verifyEmailEvent.storagePermission)
                }
                else -> {}
            }
        }

        // Permission grants come back through the shared permission view model and are passed on
        // to the verification view model.
        permissionViewModel.permissionsGranted.observe(viewLifecycleOwner) { event ->
            event.consume()?.let { viewModel.onPermissionGranted(it) }
        }
    }

    private fun showNetworkError() {
        alertDialog = buildDialog(
            getString(R.string.error_network_required_title),
            getString(R.string.error_network_required_message),
            getString(R.string.dialog_ok_text),
            null
        )
    }

    private fun showResendCodeError() {
        alertDialog = buildDialog(
            getString(R.string.onboarding_email_address_request_code_failed_title),
            getString(R.string.onboarding_email_address_request_code_failed_message),
            getString(R.string.dialog_ok_text),
            null
        )
    }

    /**
     * Error state shows the error text, marks the input as an error, and changes the help text to
     * the resend option. resetErrorState reverses all three.
     */
    private fun showVerifyCodeError() {
        with(binding) {
            onboardingVerifyEmailDescriptionError.visible()
            onboardingVerifyEmailCodeInput.setStatusToError(true)
            onboardingVerifyEmailHelpView.text = getString(R.string.onboarding_verify_email_option_resend_code_text)
        }
    }

    private fun resetErrorState() {
        with(binding) {
            onboardingVerifyEmailDescriptionError.gone()
            onboardingVerifyEmailCodeInput.setStatusToError(false)
            onboardingVerifyEmailHelpView.text = getString(R.string.onboarding_verify_email_help_text)
        }
    }

    private fun showLoading() {
        with(binding.onboardingVerifyEmailProgressAnimation) {
            visibility = View.VISIBLE
            playAnimation()
        }
    }

    private fun stopLoading() {
        with(binding.onboardingVerifyEmailProgressAnimation) {
            // INVISIBLE keeps the animation's layout space, so stopping it does not shift the
            // surrounding views.
            visibility = View.INVISIBLE
            cancelAnimation()
        }
    }

    private fun showSendingCodeSuccess(email: String) {
        binding.onboardingVerifyEmailDescriptionView.text =
            getString(R.string.onboarding_verify_email_description_text, email)
    }

    private fun setUIListeners() {
        binding.onboardingVerifyEmailHelpView.setOnClickListener {
            // The help dialog offers two actions, resend and contact support. Each only delegates
            // to the view model.
            this.alertDialog = buildDialog(
                null,
                getString(R.string.onboarding_email_help_title),
                "",
                getString(R.string.onboarding_verify_email_option_resend_text),
                { viewModel.onResendRequested() },
                getString(R.string.onboarding_verify_email_option_contact_support_text),
                { viewModel.onContactSupportRequested() }
            )
        }
        binding.onboardingVerifyEmailCodeInput.run {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Validation starts once the full four-digit code has been entered.
                    if (s.toString().length == 4) {
                        viewModel.onCodeValidationRequested(s.toString())
                        this@VerifyEmailFragment.hideKeyboard()
                        // Clearing focus also fires the focus listener below with hasFocus false.
                        clearFocus()
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            // Every focus change is reported together with the input's current text.
            setOnFocusChangeListener { _, hasFocus ->
                viewModel.onCodeInputFocusChanged(hasFocus, binding.onboardingVerifyEmailCodeInput.text.toString())
            }
        }
    }

    companion object {
        private const val EMAIL_PARAM_KEY = "email_param_key"
        /**
         * Stores the email under the same key the lazy email property reads. A fragment built
         * without this argument throws on its first access to email.
         */
        fun newInstance(email: String) = VerifyEmailFragment().apply {
            arguments = Bundle().apply {
                putString(EMAIL_PARAM_KEY, email)
            }
        }
    }
}
