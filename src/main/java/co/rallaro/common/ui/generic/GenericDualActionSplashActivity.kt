/*
 * Shows a splash screen with a title, an optional subtitle, primary and secondary buttons and an
 * optional skip button, all set from the launching intent's extras. It returns the user's choice
 * as an activity result. Button clicks go to GenericDualActionSplashViewModel, and its navigation
 * events come back through an observer that picks one of three handlers. Each handler writes a
 * selection code into the launching intent, sets RESULT_OK with it and finishes. The view model
 * decides the subtitle text and visibility from the value passed to it in initUI.
 */
package co.rallaro.common.ui.generic

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import co.rallaro.common.databinding.ActivityGenericDualActionSplashActivityBinding
import co.rallaro.common.ui.extensions.gone
import co.rallaro.common.ui.extensions.safeScreenshot
import co.rallaro.common.ui.extensions.visible
import co.rallaro.common.ui.generic.models.GenericDualActionSplashViewModel
import co.rallaro.common.ui.generic.models.SubTitleVisibility
import co.rallaro.uicomponents.buttons.ButtonState
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
public class GenericDualActionSplashActivity : Hilt_GenericDualActionSplashActivity() {

  /**
   * Inflated on first access. LazyThreadSafetyMode.NONE skips synchronization, so the binding must
   * only be touched from the main thread.
   */
  private val binding: ActivityGenericDualActionSplashActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
    ActivityGenericDualActionSplashActivityBinding.inflate(layoutInflater)
  }

  private val viewModel: GenericDualActionSplashViewModel by viewModels()

  /**
   * Required extra: a missing key and a non-String value both throw IllegalArgumentException on
   * first access, which happens in initUI, so a malformed intent fails during onCreate.
   */
  private val primaryTitle: String by lazy {
    val key = "generic_dual_action_splash_title"
    intent.extras?.get(key) as? String
      ?: throw IllegalArgumentException("Couldn't find extra with key \"$key\" from type ${String::class.java.canonicalName}")
  }

  // Optional extra: missing is allowed, a value of another type is not
  private val subTitle: String? by lazy {
    val key = "generic_dual_action_splash_sub_title"
    val value = intent.extras?.get(key)
    if (value != null && value !is String) {
      throw IllegalArgumentException("Couldn't find extra with key \"$key\" from type ${String::class.java.canonicalName}")
    }
    value as String?
  }

  /**
   * A missing key or a non-Boolean value falls back to false, so the skip button is made visible
   * only when the caller passes true.
   */
  private val skippable: Boolean by lazy {
    intent.extras?.get("generic_dual_action_skippable") as? Boolean ?: false
  }

  /**
   * Both button titles follow the same required-extra rule as primaryTitle.
   */
  private val primaryButtonTitle: String by lazy {
    val key = "generic_dual_action_splash_primary_button_title"
    intent.extras?.get(key) as? String
      ?: throw IllegalArgumentException("Couldn't find extra with key \"$key\" from type ${String::class.java.canonicalName}")
  }

  private val secondaryButtonTitle: String by lazy {
    val key = "generic_dual_action_splash_secondary_button_title"
    intent.extras?.get(key) as? String
      ?: throw IllegalArgumentException("Couldn't find extra with key \"$key\" from type ${String::class.java.canonicalName}")
  }

  /**
   * Observers and listeners are attached before initUI hands the subtitle to the view model, so
   * its responses find observers already in place.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    safeScreenshot()
    setContentView(binding.root)
    registerObservers()
    registerListeners()
    initUI()
  }

  private fun initUI() {
    viewModel.onInitUI(subTitle)

    binding.title.text = primaryTitle
    binding.primaryButton.render(ButtonState.Black(primaryButtonTitle))
    binding.secondaryButton.render(ButtonState.Transparent(secondaryButtonTitle))

    if (skippable) {
      binding.skipButton.visible()
    }

    // Clear the toolbar title and show the back button
    setSupportActionBar(binding.toolbar)
    supportActionBar?.let {
      it.setDisplayHomeAsUpEnabled(true)
      it.title = ""
    }
  }

  /**
   * Always returns true, so every menu item counts as handled. Only the home arrow leaves, through
   * onBackPressed rather than the selection handlers.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      onBackPressed()
    }
    return true
  }

  private fun registerListeners() {
    binding.primaryButton.setOnClickListener {
      viewModel.onPrimaryClick()
    }

    binding.secondaryButton.setOnClickListener {
      viewModel.onSecondaryClick()
    }

    binding.skipButton.setOnClickListener {
      viewModel.onSkipClick()
    }
  }

  private fun handlePrimaryButton() {
    // The launching intent is returned as the result, so the caller gets its own extras back plus
    // the selection code for primary, secondary or skip.
    intent.putExtra("generic_dual_action_splash_selection", GenericConstants.GENERIC_DUAL_ACTION_SPLASH_SELECTION_PRIMARY)
    setResult(RESULT_OK, intent)
    finish()
  }

  private fun handleSecondaryButton() {
    intent.putExtra("generic_dual_action_splash_selection", GenericConstants.GENERIC_DUAL_ACTION_SPLASH_SELECTION_SECONDARY)
    setResult(RESULT_OK, intent)
    finish()
  }

  private fun handleSkip() {
    intent.putExtra("generic_dual_action_splash_selection", GenericConstants.GENERIC_DUAL_ACTION_SPLASH_SELECTION_SKIP)
    setResult(RESULT_OK, intent)
    finish()
  }

  private fun registerObservers() {
    // Any value from consume() other than VISIBLE or GONE leaves the subtitle view as it is.
    viewModel.subTitleStatus.observe(this) { result ->
      when (result.consume()) {
        SubTitleVisibility.VISIBLE -> binding.subTitle.visible()
        SubTitleVisibility.GONE -> binding.subTitle.gone()
        else -> {
          // Do nothing
        }
      }
    }

    viewModel.subTitle.observe(this) { result ->
      binding.subTitle.text = result
    }

    // Only the three navigation targets finish the activity; any other value falls to the empty
    // branch and sets no result.
    viewModel.navigation.observe(this) {
      when (it.consume()) {
        GenericDualActionSplashViewModel.Navigation.Primary -> handlePrimaryButton()
        GenericDualActionSplashViewModel.Navigation.Secondary -> handleSecondaryButton()
        GenericDualActionSplashViewModel.Navigation.Skip -> handleSkip()
        else -> {
          // Do nothing
        }
      }
    }
  }
}
