/*
 * Shows a title, two labelled radio options and a submit button, and returns the chosen option to
 * the caller as an activity result. Labels come from required String intent extras, read lazily on
 * first use. Radio changes and button clicks go to the view model. The view model answers through
 * two LiveData streams: selectedItem checks the radio and enables the button, and a SUBMIT
 * navigation event writes the result and finishes. onCreate sets the content view and wires
 * observers and listeners before initUI passes the initial selection to the view model.
 */
package co.rallaro.generic

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.common.databinding.ActivityGenericThisOrThatBinding
import co.rallaro.common.ui.generic.models.GenericThisOrThatRequiredNavigation
import co.rallaro.common.ui.generic.models.GenericThisOrThatRequiredViewModel
import co.rallaro.uicomponents.buttons.ButtonState
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GenericThisOrThatRequiredActivity : Hilt_GenericThisOrThatRequiredActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityGenericThisOrThatBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<GenericThisOrThatRequiredViewModel>()

    private val splashTitle: String by extra("generic_dual_action_splash_title")
    private val primaryButtonTitle: String by extra("generic_dual_action_splash_primary_button_title")
    private val primaryRadioTitle: String by extra("generic_this_or_that_primary_title")
    private val secondaryRadioTitle: String by extra("generic_this_or_that_secondary_title")
    /**
     * A missing extra, or one that is not an Int, yields -1, so the view model always receives a
     * number here.
     */
    private val selectedOption: Int? by lazy {
        intent.extras?.get("generic_this_or_that_selected_item_key") as? Int ?: -1
    }

    // Lazily reads a required String extra, failing when it is absent or of another type
    private fun extra(key: String): Lazy<String> = lazy {
        // Because the read is lazy, a missing key only throws when the property is first accessed,
        // which happens during initUI.
        val value = intent.extras?.get(key)
        if (value !is String) {
            throw IllegalArgumentException(
                "Couldn't find extra with key \"" + key + "\" from type " + String::class.java.canonicalName
            )
        }
        value
    }

    override fun setLayoutView(): View {
        return ActivityGenericThisOrThatBinding.inflate(layoutInflater).root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        registerObservers()
        registerListeners()
        initUI()
    }

    private fun initUI() {
        viewModel.onInitUI(selectedOption)
        with(binding) {
            // The layout ids are replaced by the constants, so the ids that RadioGroup reports,
            // the ids the view model sends back, and the result value all use the same numbers.
            primaryRadio.id = GenericConstants.GENERIC_THIS_OR_THAT_SELECTION_PRIMARY
            secondaryRadio.id = GenericConstants.GENERIC_THIS_OR_THAT_SELECTION_SECONDARY

            title.text = splashTitle
            // The button starts grey and disabled, and stays that way until a radio is selected.
            radioNotSelected(
                buttonTitle = primaryButtonTitle
            )
            primaryRadio.text = primaryRadioTitle
            secondaryRadio.text = secondaryRadioTitle

            setActionBarParams(toolbar, true)
            // clear the toolbar title
            supportActionBar?.title = ""
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }

        // Every menu item is reported as handled, including ones other than home.
        return true
    }

    /**
     * The selection is written into the intent that launched this activity, and that same intent
     * is returned as the result.
     */
    private fun completeActivityResult() = with(binding) {
        if (primaryRadio.isChecked) {
            intent.putExtra("generic_this_or_that_selection_key", GenericConstants.GENERIC_THIS_OR_THAT_SELECTION_PRIMARY)
        } else {
            // Any state other than the primary radio being checked reports the secondary selection.
            intent.putExtra("generic_this_or_that_selection_key", GenericConstants.GENERIC_THIS_OR_THAT_SELECTION_SECONDARY)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun registerObservers() {
        viewModel.navigation.observe(this) { navigation: Event<GenericThisOrThatRequiredNavigation> ->
            when (navigation.consume()) {
                // Only SUBMIT has an effect. Any other navigation value is ignored.
                GenericThisOrThatRequiredNavigation.SUBMIT -> {
                    completeActivityResult()
                }
                else -> {}
            }
        }

        viewModel.selectedItem.observe(this) { selectedItemId: Int ->
            radioSelected(selectedItemId)
        }
    }

    private fun radioSelected(radioId: Int) = with(binding) {
        radioGroup.check(radioId)
        // The button keeps its current text, which is the title set by radioNotSelected, and only
        // its style changes from grey to black.
        primaryButton.render(ButtonState.Black(primaryButton.buttonState.buttonText))
        primaryButton.enable()
    }

    private fun radioNotSelected(buttonTitle: String) = with(binding) {
        primaryButton.render(ButtonState.Grey(buttonTitle))
        primaryButton.disable()
    }

    private fun registerListeners() = with(binding) {
        primaryButton.setOnClickListener { viewModel.onSubmit() }
        // Checked changes are not applied to the button directly. They go to the view model, which
        // drives the UI through selectedItem.
        radioGroup.setOnCheckedChangeListener { _, radioId ->
            viewModel.onChecked(radioId)
        }
    }
}
