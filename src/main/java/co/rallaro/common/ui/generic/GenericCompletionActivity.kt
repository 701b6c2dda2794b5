/*
 * Shows a completion screen whose title, sub title, button label and icon come from required
 * Intent extras. The icon fades in, and the title, sub title and button are made visible only
 * after that animation ends. The end of the animation is sent to GenericCompletionViewModel and
 * comes back here as an Event on its LiveData, which triggers the reveal. Tapping the button
 * returns RESULT_OK with the launching Intent and finishes, and back presses are ignored.
 */
package co.rallaro.common.ui.generic

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import co.rallaro.common.R
import co.rallaro.common.databinding.ActivityGenericCompletionBinding
import co.rallaro.common.ui.extensions.safeScreenshot
import co.rallaro.common.ui.generic.models.GenericCompletionViewModel
import co.rallaro.uicomponents.buttons.ButtonState
import dagger.hilt.android.AndroidEntryPoint

/**
 * A generic completion splash with a title, sub title, icon and a primary button that are
 * shown once the icon's fade in animation ends.
 *
 * The title, sub title, primary button title and drawable icon Intent extras are required.
 *
 * onBackPressed is disabled.
 */
@AndroidEntryPoint
class GenericCompletionActivity : Hilt_GenericCompletionActivity() {

    /**
     * No locking is used because the binding is touched only from lifecycle and view callbacks on
     * the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityGenericCompletionBinding.inflate(layoutInflater)
    }

    private val viewModel: GenericCompletionViewModel by viewModels()

    /**
     * Set in initUI and read by registerListeners, so initUI must run first or the lateinit access
     * throws.
     */
    private lateinit var animation: Animation

    /**
     * Each extra is read on first use in initUI. If the key is missing or its value has another
     * type, as? yields null and the IllegalArgumentException makes onCreate fail.
     */
    private val extraTitle by lazy {
        intent.extras?.get("generic_dual_action_splash_title") as? String
            ?: throw IllegalArgumentException(
                "Couldn't find extra with key \"generic_dual_action_splash_title\" from type " +
                    String::class.java.canonicalName
            )
    }

    private val extraSubTitle by lazy {
        intent.extras?.get("generic_dual_action_splash_sub_title") as? String
            ?: throw IllegalArgumentException(
                "Couldn't find extra with key \"generic_dual_action_splash_sub_title\" from type " +
                    String::class.java.canonicalName
            )
    }

    private val primaryButtonTitle by lazy {
        intent.extras?.get("generic_dual_action_splash_primary_button_title") as? String
            ?: throw IllegalArgumentException(
                "Couldn't find extra with key \"generic_dual_action_splash_primary_button_title\" from type " +
                    String::class.java.canonicalName
            )
    }

    /**
     * The value must be stored as an Int, such as a drawable resource id; a Long or a String fails
     * the cast.
     */
    private val drawableIcon by lazy {
        intent.extras?.get("generic_completion_drawable_icon") as? Int
            ?: throw IllegalArgumentException(
                "Couldn't find extra with key \"generic_completion_drawable_icon\" from type " +
                    Int::class.javaObjectType.canonicalName
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        safeScreenshot()
        setContentView(binding.root)
        initUI()
        registerObservers()
        registerListeners()
    }

    private fun initUI() {
        animation = AnimationUtils.loadAnimation(this, R.anim.completion_fade_in)
        binding.apply {
            title.text = extraTitle
            subTitle.text = extraSubTitle
            primaryButton.render(ButtonState.Black(primaryButtonTitle))
            imageContainer.setImageResource(drawableIcon)
            // The animation is attached to the view rather than started with startAnimation, and
            // its end is what the listener in registerListeners reports.
            imageContainer.setAnimation(animation)
        }
    }

    private fun registerObservers() {
        // observe with this activity as owner delivers values only while it is at least started,
        // so the reveal waits until the screen is active.
        viewModel.animationEnd.observe(this) {
            it.consume()?.let { setElementsVisible() }
        }
    }

    private fun registerListeners() {
        binding.primaryButton.setOnClickListener {
            completeActivityResult()
        }
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                viewModel.onAnimationEnd()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }

    private fun setElementsVisible() {
        binding.apply {
            title.visibility = View.VISIBLE
            subTitle.visibility = View.VISIBLE
            primaryButton.visibility = View.VISIBLE
        }
    }

    private fun completeActivityResult() {
        // The caller gets back the same Intent it launched with, extras included.
        this.setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Overridden to disable onBackPressed
     */
    override fun onBackPressed() {}
}
