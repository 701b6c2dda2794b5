/*
 * Shows a splash screen with a title, an optional subtitle, two action buttons and an optional
 * skip button, all configured from intent extras read lazily on first use. Clicks are not handled
 * here directly: each is forwarded to the view model, which emits a navigation event. The activity
 * observes that event, writes the matching selection extra and finishes with RESULT_OK. Observers
 * are registered before initUI passes the subtitle to the view model, and the view model then
 * drives the subtitle's visibility and text.
 */
package co.rallaro.generic

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import co.rallaro.common.ui.extensions.gone
import co.rallaro.common.ui.extensions.visible
import co.rallaro.common.databinding.ActivityGenericDualActionSplashActivityBinding
import co.rallaro.common.ui.generic.models.GenericDualActionSplashViewModel
import co.rallaro.common.ui.generic.models.SubTitleVisibility
import co.rallaro.uicomponents.buttons.ButtonState
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GenericDualActionSplashActivity : ProxyBaseActivityWithActionBar() {

    /**
     * Thread-safety is off because the binding is only touched from main-thread lifecycle and
     * listener code.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityGenericDualActionSplashActivityBinding.inflate(layoutInflater)
    }

    private val viewModel: GenericDualActionSplashViewModel by viewModels()

    /**
     * Throws IllegalArgumentException on first access if the extra is missing or not a String.
     * Because initUI reads it in onCreate, the launcher must supply this extra and both button
     * titles.
     */
    private val primaryTitle by extra<String>("generic_dual_action_splash_title")

    /**
     * With T as String?, a missing extra gives null, and null passes the type check, so the result
     * is null rather than an exception.
     */
    private val subTitle by extra<String?>("generic_dual_action_splash_sub_title")

    /**
     * Falls back to false when the extra is absent or is not a Boolean.
     */
    private val skippable by safeExtra("generic_dual_action_skippable", false)

    private val primaryButtonTitle by extra<String>("generic_dual_action_splash_primary_button_title")

    private val secondaryButtonTitle by extra<String>("generic_dual_action_splash_secondary_button_title")

    override fun setLayoutView(): View = ActivityGenericDualActionSplashActivityBinding.inflate(layoutInflater).root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        registerObservers()
        registerListeners()
        initUI()
    }

    private fun initUI() {

        // The view model decides from this nullable value whether the subtitle shows, and the
        // observers apply its decision.
        viewModel.onInitUI(subTitle)

        with(binding) {
            title.text = primaryTitle

            // setup button titles
            primaryButton.render(ButtonState.Black(primaryButtonTitle))
            secondaryButton.render(ButtonState.Transparent(secondaryButtonTitle))

            // When skippable is false, nothing is changed here, so the skip button keeps its
            // layout-defined visibility.
            if (skippable) {
                skipButton.visible()
            }

            setActionBarParams(toolbar, true)
            // An empty title stops the toolbar from showing a default label.
            supportActionBar?.title = ""
        }
    }

    /**
     * Every item is reported as handled, and only home has an effect, which is going back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> true
    }

    private fun registerListeners() {
        with(binding) {
            primaryButton.setOnClickListener { viewModel.onPrimaryClick() }

            secondaryButton.setOnClickListener { viewModel.onSecondaryClick() }

            skipButton.setOnClickListener { viewModel.onSkipClick() }
        }
    }

    private fun handlePrimaryButton() {
        // All three outcomes return RESULT_OK, so the caller tells them apart only by this
        // selection extra (primary, secondary or skip) on the returned intent.
        intent.putExtra("generic_dual_action_splash_selection", GenericConstants.GENERIC_DUAL_ACTION_SPLASH_SELECTION_PRIMARY)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun handleSecondaryButton() {
        intent.putExtra("generic_dual_action_splash_selection", GenericConstants.GENERIC_DUAL_ACTION_SPLASH_SELECTION_SECONDARY)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun handleSkip() {
        intent.putExtra("generic_dual_action_splash_selection", GenericConstants.GENERIC_DUAL_ACTION_SPLASH_SELECTION_SKIP)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun registerObservers() {
        viewModel.subTitleStatus.observe(this, Observer {
            // Only the known visibility values act, and any other result of consume() is ignored.
            when (it.consume()) {
                SubTitleVisibility.VISIBLE -> binding.subTitle.visible()
                SubTitleVisibility.GONE -> binding.subTitle.gone()
                else -> Unit
            }
        })

        // This value is not consumed, so the text is set again on every delivery.
        viewModel.subTitle.observe(this, {
            binding.subTitle.text = it
        })

        viewModel.navigation.observe(
            this,
            Observer {
                // Each navigation value ends the activity with a result, and any other consumed
                // value does nothing.
                when (it.consume()) {
                    GenericDualActionSplashViewModel.Navigation.Primary -> handlePrimaryButton()
                    GenericDualActionSplashViewModel.Navigation.Secondary -> handleSecondaryButton()
                    GenericDualActionSplashViewModel.Navigation.Skip -> handleSkip()
                    else -> Unit
                }
            }
        )
    }
}

// Lazily reads an intent extra, failing when it isn't of type T.
private inline fun <reified T> Activity.extra(key: String): Lazy<T> = lazy {
    // A missing extras bundle gives null, which fails the check for any non-null T.
    val value = intent.extras?.get(key)
    if (value !is T) {
        throw IllegalArgumentException("Couldn't find extra with key \"$key\" from type ${T::class.java.canonicalName}")
    }
    value
}

// Lazily reads an intent extra, falling back to defaultValue when it isn't of type T.
private inline fun <reified T> Activity.safeExtra(key: String, defaultValue: T): Lazy<T> = lazy {
    val value = intent.extras?.get(key)
    if (value !is T) defaultValue else value
}
