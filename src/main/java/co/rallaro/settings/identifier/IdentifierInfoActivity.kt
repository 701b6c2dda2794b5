/*
 * Shows the e-mail passed in the launching intent and lets the user remove that identifier after
 * confirming in a dialog. Confirming calls IdentifierInfoViewModel.onRemoveIdentifier. The
 * activity observes the view model's navigation LiveData and closes itself when a Finish event
 * arrives. Cancelling only calls onOperationFinished on the remove button, so the screen stays
 * open.
 */
package co.rallaro.settings.identifier

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import co.rallaro.BaseActivity
import co.rallaro.R
import co.rallaro.databinding.ActivityIdentifierInfoBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class IdentifierInfoActivity : BaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityIdentifierInfoBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModels<IdentifierInfoViewModel>()

    // The e-mail shown on this screen is a required String extra
    private val email by lazy {
        // Evaluated on first access, in initUI. A missing or non-String extra makes requireNotNull
        // throw IllegalArgumentException during onCreate.
        val value = intent.extras?.get(IDENTITY_EMAIL_PARAM)
        requireNotNull(value as? String) {
            "Couldn't find extra with key \"$IDENTITY_EMAIL_PARAM\" from type ${String::class.java.canonicalName}"
        }
    }

    override fun setLayoutView(): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // With no saved state, the base onCreate receives an empty Bundle instead of null.
        super.onCreate(savedInstanceState ?: Bundle())
        initUI()
        registerObservers()
        setUiListeners()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        // Returns true for every item, so all menu selections count as handled; only home triggers
        // back navigation.
        return true
    }

    private fun registerObservers() {
        viewModel.navigation.observe(this) { event ->
            if (event.consume() is IdentifierInfoViewModel.IdentifierInfoNavigation.Finish) {
                finish()
            }
        }
    }

    private fun setUiListeners() {
        binding.removeIdentifierButton.setOnClickListener {
            showIdentifierRemovalWarning()
        }
    }

    private fun showIdentifierRemovalWarning() {

        showDialogPopup(
            null,
            title = getString(R.string.settings_remove_identifier_dialog_title),
            message = getString(R.string.settings_remove_identifier_dialog_message),
            positiveAction = getString(R.string.settings_remove_identifier_button_text),
            positiveActionListener = {
                viewModel.onRemoveIdentifier()
            },
            negativeAction = getString(R.string.dialog_cancel_text),
            negativeActionListener = {
                binding.removeIdentifierButton.onOperationFinished()
            },
            false
        )
    }

    private fun initUI() {
        binding.emailContainer.text = email
        setActionBarParams(binding.toolbar, true)
        // An empty title leaves the toolbar without a text label.
        supportActionBar?.setTitle("")
    }

    companion object {
        const val IDENTITY_EMAIL_PARAM = "identity_email_param"
    }
}
