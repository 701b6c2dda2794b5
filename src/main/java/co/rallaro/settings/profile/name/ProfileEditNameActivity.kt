/*
 * Lets the user edit their first and last name. The view model's account event fills both fields.
 * Each field's trimmed text goes back to the view model for validation, and the validity result
 * switches the action button between enabled black and disabled grey. The button, or the
 * keyboard's Go action, asks the view model to save. When it reports success the activity returns
 * RESULT_OK and closes; a failed update shows a dialog, and other errors go to the base class.
 */
package co.rallaro.settings.profile.name

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import co.rallaro.R
import co.rallaro.core.ErrorType
import co.rallaro.core.StatusType
import co.rallaro.databinding.ActivityProfileEditNameBinding
import co.rallaro.uicomponents.buttons.ButtonState
import dagger.hilt.android.AndroidEntryPoint
import kotlin.LazyThreadSafetyMode
import timber.log.Timber

@AndroidEntryPoint
class ProfileEditNameActivity : BaseFoundationActivity<ProfileEditNameViewModel>() {
    /**
     * Created on first access with no locking, so it must only be touched from the main thread;
     * setLayoutView and every listener share this one instance.
     */
    private val binding: ActivityProfileEditNameBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityProfileEditNameBinding.inflate(layoutInflater) }

    override fun setLayoutView(): View {
        return binding.root
    }

    override val viewModel: ProfileEditNameViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // A null state is replaced by an empty bundle, so the base class always receives a
        // non-null one.
        super.onCreate(savedInstanceState ?: Bundle())

        initUI()
        registerObservers()
        setUiListeners()
    }

    private fun setUiListeners() {
        binding.profileEditNameActionButton.setOnClickListener {
            viewModel.onEditName()
        }

        binding.profileEditNameFirstNameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) { }

            override fun afterTextChanged(s: Editable?) {
                // Trimming makes leading and trailing spaces not count, e.g. "  Ann " is validated
                // as "Ann".
                viewModel.validateFirstName(s.toString().trim())
            }
        })

        binding.profileEditNameLastNameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) { }

            override fun afterTextChanged(s: Editable?) {
                viewModel.validateLastName(s.toString().trim())
            }
        })

        binding.profileEditNameLastNameInput.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                // Go saves only while the name is valid, but returns true either way so the
                // keyboard's default handling does not run; other actions return false.
                EditorInfo.IME_ACTION_GO -> {
                    if (viewModel.hasValidName.value == true) {
                        viewModel.onEditName()
                    }
                    true
                }
                else -> false
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        // Returns true for every item, so items other than home count as handled without doing
        // anything.
        return true
    }

    private fun initUI() {
        setActionBarParams(binding.toolbar, true)
        // A blank title keeps the toolbar free of text.
        supportActionBar?.title = ""
    }

    private fun registerObservers() {
        viewModel.appMessages.observe(this) { message ->
            handleMessage(message)
        }

        viewModel.errorType.observe(this) { errorType ->
            showError(errorType)
        }

        viewModel.statusType.observe(this) { statusType ->
            showStatus(statusType)
        }

        viewModel.showProgress.observe(this) {
            // Only a false value matters here: it ends the button's in-progress state; true values
            // are ignored.
            if(!it) {
                binding.profileEditNameActionButton.onOperationFinished()
            }
        }

        // Fields are filled only when consume() returns an account; a null result leaves the
        // user's current text untouched. The setText calls fire the text watchers, so the
        // prefilled names are validated too.
        viewModel.userAccount.observe(this) { event ->
            event.consume()?.let { account ->
                binding.apply {
                    profileEditNameFirstNameInput.setText(account.givenName)
                    profileEditNameLastNameInput.setText(account.familyName)
                }
            }
        }

        viewModel.hasUpdatedName.observe(this) {
            it?.let { hasUpdatedName ->
                if (hasUpdatedName) {
                    // Hands back the launching intent with RESULT_OK; false or null leaves the
                    // screen open.
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }

        viewModel.hasValidName.observe(this) { isValid ->
            if(isValid) {
                binding.profileEditNameActionButton.render(ButtonState.Black(resources.getString(R.string.profile_edit_name_button_text)))
                binding.profileEditNameActionButton.enable()
            } else {
                binding.profileEditNameActionButton.render(ButtonState.Grey(resources.getString(R.string.profile_edit_name_button_text)))
                binding.profileEditNameActionButton.disable()
            }
        }
    }

    override fun showError(errorType: ErrorType) {
        Timber.d("showError: $errorType")
        when (errorType) {
            // Only a failed name update gets its own dialog; the null fourth argument is passed as
            // is.
            ErrorType.PROFILE_UPDATE_NAME_FAILED -> showDialogPopup(
                getString(R.string.profile_edit_name_failed_title),
                getString(R.string.profile_edit_name_failed_message),
                getString(R.string.dialog_ok_text),
                null
            )

            else -> {
                super.showError(errorType)
            }
        }
    }

    override fun showStatus(status: StatusType) {
        Timber.d("showStatus: $status")
        super.showStatus(status)
    }

    companion object {
        /**
         * Launches with a plain startActivity and no extras.
         */
        fun start(from: Context) {
            val intent = Intent(from, ProfileEditNameActivity::class.java)
            from.startActivity(intent)
        }
    }
}
