/*
 * Shows a two-option radio screen and returns the chosen option to the caller. The title, button
 * label and both option labels come from intent extras. Radio changes and submit clicks go to the
 * view model. Its selectedItem LiveData checks the radio and enables the button, and its SUBMIT
 * navigation event finishes the activity with a result. In onCreate, observers and listeners are
 * registered before initUI hands the starting selection to the view model.
 */
package co.rallaro.common.ui.generic

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import co.rallaro.common.databinding.ActivityGenericThisOrThatBinding
import co.rallaro.common.ui.extensions.safeScreenshot
import co.rallaro.common.ui.generic.models.GenericThisOrThatRequiredNavigation
import co.rallaro.common.ui.generic.models.GenericThisOrThatRequiredViewModel
import co.rallaro.uicomponents.buttons.ButtonState
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GenericThisOrThatRequiredActivity : Hilt_GenericThisOrThatRequiredActivity() {

    /**
     * Lazily inflated with no synchronization, because every access shown happens in lifecycle
     * callbacks or UI listeners on the main thread.
     */
    private val binding: ActivityGenericThisOrThatBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityGenericThisOrThatBinding.inflate(
            layoutInflater
        )
    }

    private val viewModel: GenericThisOrThatRequiredViewModel by viewModels()

    /**
     * Each required string extra throws IllegalArgumentException when absent. The throw happens
     * when initUI first reads the extra, not when the activity launches.
     */
    private val screenTitle: String by lazy {
        intent.getStringExtra("generic_dual_action_splash_title")
            ?: throw IllegalArgumentException(
                "Couldn't find extra with key " +
                    "\"generic_dual_action_splash_title\" from " +
                    "type ${String::class.java.canonicalName}"
            )
    }
    private val primaryButtonTitle: String by lazy {
        intent.getStringExtra("generic_dual_action_splash_primary_button_title")
            ?: throw IllegalArgumentException(
                "Couldn't find extra with key " +
                    "\"generic_dual_action_splash_primary_button_title\" from " +
                    "type ${String::class.java.canonicalName}"
            )
    }
    private val primaryRadioTitle: String by lazy {
        intent.getStringExtra("generic_this_or_that_primary_title")
            ?: throw IllegalArgumentException(
                "Couldn't find extra with key " +
                    "\"generic_this_or_that_primary_title\" from " +
                    "type ${String::class.java.canonicalName}"
            )
    }

    private val secondaryRadioTitle: String by lazy {
        intent.getStringExtra("generic_this_or_that_secondary_title")
            ?: throw IllegalArgumentException(
                "Couldn't find extra with key " +
                    "\"generic_this_or_that_secondary_title\" from " +
                    "type ${String::class.java.canonicalName}"
            )
    }

    /**
     * Yields -1 when the caller supplies no preselection. The value is passed unchanged to the
     * view model in initUI.
     */
    private val selectedOption: Int by lazy {
        intent.getIntExtra(
            "generic_this_or_that_selected_item_key",
            -1
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        safeScreenshot()
        setContentView(binding.root)
        registerObservers()
        registerListeners()
        initUI()
    }

    private fun initUI() {
        viewModel.onInitUI(selectedOption)
        binding.apply {
            // The radio ids double as the selection values returned to the caller
            primaryRadio.id = GenericConstants.GENERIC_THIS_OR_THAT_SELECTION_PRIMARY
            secondaryRadio.id = GenericConstants.GENERIC_THIS_OR_THAT_SELECTION_SECONDARY
            title.text = screenTitle
            // The button starts grey and disabled with the caller's label. radioSelected later
            // reuses the text stored in buttonState, so this label carries over when the style
            // changes.
            radioNotSelected(primaryButtonTitle)
            primaryRadio.text = primaryRadioTitle
            secondaryRadio.text = secondaryRadioTitle
        }
        setSupportActionBar(binding.toolbar)
        // The toolbar title is blanked so the toolbar shows only the up arrow, while the heading
        // is shown by the layout's title view.
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = ""
        }
    }

    /**
     * Home behaves like back, which finishes without a setResult call, so the caller sees a
     * cancelled result. Every item is reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return true
    }

    private fun completeActivityResult() {
        // Anything other than the primary radio being checked reports the secondary selection,
        // including no selection at all.
        if (binding.primaryRadio.isChecked) {
            // The selection is written into the activity's own launching intent, which is then
            // returned as the result data, so the caller's original extras travel back with it.
            intent.putExtra(
                "generic_this_or_that_selection_key",
                GenericConstants.GENERIC_THIS_OR_THAT_SELECTION_PRIMARY
            )
        } else {
            intent.putExtra(
                "generic_this_or_that_selection_key",
                GenericConstants.GENERIC_THIS_OR_THAT_SELECTION_SECONDARY
            )
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun registerObservers() {
        // Only SUBMIT triggers completion; any other consumed value is ignored.
        viewModel.navigation.observe(this) { event ->
            when (event.consume()) {
                GenericThisOrThatRequiredNavigation.SUBMIT -> completeActivityResult()
                else -> {}
            }
        }

        // Checking a radio is driven by the view model's value, not directly by the click, so the
        // starting selection from initUI also enables the button.
        viewModel.selectedItem.observe(this) { radioId ->
            radioSelected(radioId)
        }
    }

    private fun radioSelected(value: Int) {
        binding.apply {
            radioGroup.check(value)
            primaryButton.render(ButtonState.Black(primaryButton.buttonState.buttonText))
            primaryButton.enable()
        }
    }

    private fun radioNotSelected(primaryBtnDesc: String) {
        binding.apply {
            primaryButton.render(ButtonState.Grey(primaryBtnDesc))
            primaryButton.disable()
        }
    }

    private fun registerListeners() {
        binding.apply {
            // Submit goes through the view model, which answers with the SUBMIT navigation event
            // observed in registerObservers.
            primaryButton.setOnClickListener { viewModel.onSubmit() }
            radioGroup.setOnCheckedChangeListener { _, checkedId ->
                viewModel.onChecked(checkedId)
            }
        }
    }
}
