/*
 * Collects an email address on a screen, sending each trimmed edit and each submit tap to an
 * activity-scoped view model and reacting to the one-shot events it sends back. Those events
 * switch the action button between an enabled black style and a disabled grey style, end its
 * loading state, or open an error dialog. Only one dialog is shown at a time, because it is held
 * in a property whose setter dismisses the previous one. Clearing that property when the view is
 * destroyed closes any open dialog.
 */
package co.rallaro.onboarding.email

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import co.rallaro.R
import co.rallaro.common.ui.extensions.attachHideKeyboardOnFocusLostListener
import co.rallaro.common.ui.extensions.buildDialog
import co.rallaro.common.ui.extensions.hideKeyboard
import co.rallaro.common.ui.extensions.showKeyboard
import co.rallaro.common.ui.extensions.viewBinding
import co.rallaro.databinding.FragmentEnterEmailAddressBinding
import co.rallaro.uicomponents.buttons.ButtonState
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EnterEmailAddressFragment : Hilt_EnterEmailAddressFragment() {

    private val binding by viewBinding { FragmentEnterEmailAddressBinding.inflate(requireActivity().layoutInflater) }

    private val viewModel: EnterEmailViewModel by activityViewModels()

    /**
     * Falls back to an empty string when there are no arguments or no string title, as when
     * newInstance is called without a title; the heading then uses the default resource text.
     */
    private val title by lazy {
        arguments?.get(ENTER_EMAIL_TITLE_KEY) as? String ?: ""
    }

    private var alertDialog: AlertDialog? = null
        set(value) {
            alertDialog?.dismiss()
            field = value
            if (!requireActivity().isFinishing) {
                alertDialog?.show()
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

    override fun onDestroyView() {
        // Setting null goes through the setter, which dismisses any open dialog so it cannot
        // outlive the view.
        alertDialog = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.setUIListeners()
        this.initUI()
        this.registerObservers()
        binding.enterEmailAddressHeadingView.text =
            title.ifEmpty { getString(R.string.onboarding_email_address_heading_text) }
    }

    private fun setUIListeners() {
        with(binding) {
            enterEmailAddressActionButton.setOnClickListener { viewModel.onSubmitEmailAction() }
            enterEmailAddressEmailInput.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    viewModel.onEmailInput(s.toString().trim())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            // Handles only the Go key: it hides the keyboard, runs the same click path as the
            // button and returns true to consume the action; other actions return false and keep
            // their default handling.
            enterEmailAddressEmailInput.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    hideKeyboard()
                    enterEmailAddressActionButton.click()
                    true
                } else {
                    false
                }
            }
        }
    }

    private fun registerObservers() {
        // Observing with the view lifecycle owner stops delivery once the view is destroyed; each
        // event is consumed, and a null result is ignored.
        viewModel.events.observe(viewLifecycleOwner) { event ->
            when (event.consume()) {
                EnterEmailEvent.ActivateButton -> setButtonEnabled(true)
                EnterEmailEvent.DeactivateButton -> setButtonEnabled(false)
                EnterEmailEvent.VerificationError -> showVerificationError()
                EnterEmailEvent.NetworkConnectionError -> showNetworkError()
                null -> {}
                EnterEmailEvent.StopLoading -> {
                    binding.enterEmailAddressActionButton.onOperationFinished()
                }
            }
        }
    }

    private fun showVerificationError() {
        alertDialog = buildDialog(
            getString(R.string.onboarding_email_address_request_code_failed_title),
            getString(R.string.onboarding_email_address_request_code_failed_message),
            getString(R.string.dialog_ok_text),
            null,
        )
    }

    private fun showNetworkError() {
        alertDialog = buildDialog(
            getString(R.string.error_network_required_title),
            getString(R.string.error_network_required_message),
            getString(R.string.dialog_ok_text),
            null,
        )
    }

    private fun setButtonEnabled(isEnabled: Boolean) {
        with(binding) {
            enterEmailAddressEmailInput.attachHideKeyboardOnFocusLostListener()
            if (isEnabled) {
                // Passes the current label back in, so only the style and enabled state change,
                // not the text.
                enterEmailAddressActionButton.render(ButtonState.Black(enterEmailAddressActionButton.getCurrentText()))
                enterEmailAddressActionButton.enable()
            } else {
                enterEmailAddressActionButton.render(ButtonState.Grey(enterEmailAddressActionButton.getCurrentText()))
                enterEmailAddressActionButton.disable()
            }
        }
    }

    private fun initUI() = with(binding) {
        showKeyboard()
        // Asks for the soft keyboard only when the field actually took focus, because requestFocus
        // returns false otherwise.
        if (enterEmailAddressEmailInput.requestFocus()) {
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.showSoftInput(enterEmailAddressEmailInput, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    companion object {
        private const val ENTER_EMAIL_TITLE_KEY = "enter_email_title_key"
        /**
         * A null title leaves arguments unset instead of storing an empty entry.
         */
        fun newInstance(title: String? = null) = EnterEmailAddressFragment().apply {
            title?.let {
                arguments = Bundle().apply {
                    putString(ENTER_EMAIL_TITLE_KEY, it)
                }
            }
        }
    }
}
