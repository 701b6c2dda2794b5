/*
 * Shows the name form used both to enter a new name and to confirm an existing one, driven by a
 * view model shared across the activity. The mode flag is stored in the arguments and passed to
 * the view model once the view is built, after listeners and observers are set. Trimmed text from
 * the first and last name fields goes to the view model for validation. The view model answers
 * through LiveData events, the user and one-time button state updates. Confirm mode swaps the
 * heading and button text and hides the current-user views.
 */
package co.rallaro.onboarding.name

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import co.rallaro.R
import co.rallaro.common.ui.extensions.attachHideKeyboardOnFocusLostListener
import co.rallaro.common.ui.extensions.buildDialog
import co.rallaro.common.ui.extensions.gone
import co.rallaro.common.ui.extensions.hideKeyboard
import co.rallaro.common.ui.extensions.viewBinding
import co.rallaro.core.user.UserAccount
import co.rallaro.databinding.FragmentEnterConfirmNameBinding
import co.rallaro.uicomponents.buttons.ButtonState
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EnterConfirmNameFragment : Hilt_EnterConfirmNameFragment() {

    companion object {
        private const val IS_CONFIRM_SCREEN_KEY = "is_confirm_screen_key"
        /**
         * Puts the mode in the arguments bundle so that it is restored with the fragment;
         * isConfirmScreen reads it back under the same key.
         */
        fun newInstance(isConfirmScreen: Boolean) = EnterConfirmNameFragment().apply {
            val bundle = Bundle()
            bundle.putBoolean(IS_CONFIRM_SCREEN_KEY, isConfirmScreen)
            arguments = bundle
        }
    }

    /**
     * Inflated with the activity's layout inflater, not the inflater passed to onCreateView, and
     * its root is returned as the fragment's view.
     */
    private val binding by viewBinding { FragmentEnterConfirmNameBinding.inflate(requireActivity().layoutInflater) }

    private val enterNameViewModel: EnterNameViewModel by activityViewModels()
    /**
     * Evaluated on first use; throws IllegalArgumentException when the argument is missing or not
     * a Boolean, for example when the fragment was built without newInstance.
     */
    private val isConfirmScreen: Boolean by lazy {
        val value = arguments?.get(IS_CONFIRM_SCREEN_KEY)
        if (value !is Boolean) {
            throw IllegalArgumentException(
                "Couldn't find extra with key \"" + IS_CONFIRM_SCREEN_KEY + "\" from type " +
                    Boolean::class.javaObjectType.canonicalName,
            )
        }
        value
    }

    // Dismisses the previous dialog before showing the new one
    private var alertDialog: AlertDialog? = null
        set(value) {
            // Dismisses the old dialog before replacing it, so at most one is shown; a new dialog
            // is not shown while the activity is finishing, and assigning null only dismisses.
            field?.dismiss()
            field = value
            if (!requireActivity().isFinishing) {
                field?.show()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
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
        initUI()
        setUIListeners()
        registerObservers()
        // Runs last, once the listeners and observers are in place.
        enterNameViewModel.onInit(isConfirmScreen)
    }

    private fun initUI() {
        binding.enterNameFirstNameInput.attachHideKeyboardOnFocusLostListener()
        binding.enterNameLastNameInput.attachHideKeyboardOnFocusLostListener()
    }

    private fun registerObservers() {
        enterNameViewModel.enterNameEvents.observe(viewLifecycleOwner) { event ->
            when (event.consume()) {
                EnterNameEvents.ShowConfirmScreen -> {
                    changeUiToConfirmScreen()
                }

                EnterNameEvents.UpdateNameError -> {
                    showUpdateNameError()
                }

                EnterNameEvents.UpdateNameSuccess -> {
                    // The fragment only hands success back to the view model, which decides what
                    // follows.
                    enterNameViewModel.onUpdateNameSuccess()
                }

                EnterNameEvents.StopLoading -> {
                    // Ends the action button's in-progress state, whether or not an error was
                    // shown.
                    binding.enterNameActionButton.onOperationFinished()
                }
                else -> {}
            }
        }
        enterNameViewModel.user.observe(viewLifecycleOwner) {
            // Only a ProxyUser switches to the confirm layout and prefills both fields; other user
            // types leave the form as it is.
            if (it is UserAccount.ProxyUser) {
                with(binding) {
                    changeUiToConfirmScreen()
                    // setText fires the TextWatchers below, so prefilled names are validated as
                    // well.
                    enterNameFirstNameInput.setText(it.givenName)
                    enterNameLastNameInput.setText(it.familyName)
                }
            }
        }
        enterNameViewModel.isButtonActive.observe(viewLifecycleOwner) {
            // Applied once per update; a consumed or empty value leaves the button untouched.
            it.consume()?.let(::setButton)
        }
    }

    private fun showUpdateNameError() {
        val title = getString(R.string.error_generic_error_title)
        val message = getString(R.string.error_generic_error_message)
        val okText = getString(R.string.dialog_ok_text)
        // Assigning through the setter shows this dialog and dismisses any earlier one.
        alertDialog = buildDialog(title, message, okText, null)
    }

    /**
     * Repeatable without side effects, since both the ShowConfirmScreen event and the ProxyUser
     * observer call it.
     */
    private fun changeUiToConfirmScreen() {
        binding.enterNameActionButton.render(
            ButtonState.Black(getString(R.string.onboarding_name_action_button_text)),
        )
        binding.enterNameHeadingView.text = getString(R.string.onboarding_confirm_name_title)
        binding.enterNameCurrentUser.gone()
        binding.returnUserButton.gone()
    }

    private fun setUIListeners() {
        binding.apply {
            enterNameActionButton.setOnClickListener {
                enterNameViewModel.onSubmitNameAction()
            }

            enterNameFirstNameInput.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        text: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {
                    }

                    override fun onTextChanged(
                        text: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {
                    }

                    override fun afterTextChanged(editText: Editable?) {
                        // Surrounding spaces are stripped first, so "  Ann " is validated as
                        // "Ann".
                        enterNameViewModel.validateFirstName(editText.toString().trim())
                    }
                },
            )

            returnUserButton.setOnClickListener {
                enterNameViewModel.onEnterCurrentUserClick()
            }

            enterNameLastNameInput.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        text: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {
                    }

                    override fun onTextChanged(
                        text: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {
                    }

                    override fun afterTextChanged(editText: Editable?) {
                        // Trimmed the same way as the first name before validation.
                        enterNameViewModel.validateLastName(editText.toString().trim())
                    }
                },
            )

            // Only the GO action is handled: it hides the keyboard and clicks the action button,
            // so submission takes the same path as a tap; returning false leaves other actions to
            // the default handling.
            enterNameLastNameInput.setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_GO -> {
                        hideKeyboard()
                        enterNameActionButton.click()
                        true
                    }

                    else -> false
                }
            }
        }
    }

    /**
     * Keeps the current label and changes only the style, black when enabled and grey when
     * disabled, along with clickability.
     */
    private fun setButton(enabled: Boolean) {
        binding.enterNameActionButton.apply {
            if (enabled) {
                render(ButtonState.Black(getCurrentText()))
                enable()
            } else {
                render(ButtonState.Grey(getCurrentText()))
                disable()
            }
        }
    }
}
