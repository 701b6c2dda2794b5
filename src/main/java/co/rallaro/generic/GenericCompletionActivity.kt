/*
 * Shows a completion screen whose title, subtitle, button label and icon all come from intent
 * extras keyed by GenericConstants. The icon fades in, and the animation's end passes through
 * GenericCompletionViewModel, whose animationEnd event reveals the text and button. The primary
 * button finishes with RESULT_OK.
 */
package co.rallaro.generic

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import co.rallaro.R
import co.rallaro.common.databinding.ActivityGenericCompletionBinding
import co.rallaro.generic.GenericConstants.Companion.GENERIC_COMPLETION_DRAWABLE
import co.rallaro.generic.GenericConstants.Companion.GENERIC_PRIMARY_BUTTON_TITLE
import co.rallaro.generic.GenericConstants.Companion.GENERIC_SUB_TITLE
import co.rallaro.generic.GenericConstants.Companion.GENERIC_TITLE
import co.rallaro.common.ui.generic.models.GenericCompletionViewModel
import co.rallaro.uicomponents.buttons.ButtonState
import dagger.hilt.android.AndroidEntryPoint
import kotlin.LazyThreadSafetyMode

/**
 * This is a generic Completion Splash Screen that should be used in order to display "Completion" type results
 */

@AndroidEntryPoint
class GenericCompletionActivity : Hilt_GenericCompletionActivity() {

    /**
     * LazyThreadSafetyMode.NONE skips locking because the binding is first read in onCreate on the
     * main thread, and the same instance serves every later access.
     */
    private val binding : ActivityGenericCompletionBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityGenericCompletionBinding.inflate(layoutInflater) }
    private val viewModel: GenericCompletionViewModel by viewModels()
    private lateinit var animation: Animation
    /**
     * Each extra is read on first use, in initUI; a missing key or a value of another type throws
     * IllegalArgumentException, so onCreate fails.
     */
    private val extraTitle: String by lazy {
        intent.extras?.get(GENERIC_TITLE) as? String
            ?: throw IllegalArgumentException(
                "Couldn't find extra with key \"$GENERIC_TITLE\" from type " + String::class.java.canonicalName
            )
    }
    private val extraSubTitle: String by lazy {
        intent.extras?.get(GENERIC_SUB_TITLE) as? String
            ?: throw IllegalArgumentException(
                "Couldn't find extra with key \"$GENERIC_SUB_TITLE\" from type " + String::class.java.canonicalName
            )
    }
    private val primaryButtonTitle: String by lazy {
        intent.extras?.get(GENERIC_PRIMARY_BUTTON_TITLE) as? String
            ?: throw IllegalArgumentException(
                "Couldn't find extra with key \"$GENERIC_PRIMARY_BUTTON_TITLE\" from type " + String::class.java.canonicalName
            )
    }
    /**
     * Passed to setImageResource, so it must be a drawable resource id stored as an Int.
     */
    private val drawableIcon: Int by lazy {
        intent.extras?.get(GENERIC_COMPLETION_DRAWABLE) as? Int
            ?: throw IllegalArgumentException(
                "Couldn't find extra with key \"$GENERIC_COMPLETION_DRAWABLE\" from type " + Int::class.javaObjectType.canonicalName
            )
    }

    public override fun setLayoutView(): View {
        return ActivityGenericCompletionBinding.inflate(layoutInflater).root
    }

    /**
     * initUI must run before registerListeners because it assigns the lateinit animation that
     * registerListeners attaches its listener to.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        initUI()
        registerObservers()
        registerListeners()
    }

    /**
     * Left empty, so back does not close the screen and the primary button is the only exit here.
     */
    override fun onBackPressed() {
    }

    private fun initUI() {
        animation = AnimationUtils.loadAnimation(this, R.anim.completion_fade_in)

        with(binding) {
            title.text = extraTitle
            subTitle.text = extraSubTitle
            primaryButton.render(ButtonState.Black(primaryButtonTitle))
            imageContainer.setImageResource(drawableIcon)
            // Setting the view's animation, rather than calling startAnimation, lets the fade-in
            // play when the image is next drawn.
            imageContainer.animation = animation
        }
    }

    private fun registerObservers() {
        // Elements are shown only when consume() yields Unit, and any other result is ignored.
        viewModel.animationEnd.observe(this) { event ->
            when(event.consume()) {
             Unit -> {
                    setElementsVisible()
                }
            }
        }
    }

    private fun registerListeners() {
        binding.primaryButton.setOnClickListener { completeActivityResult() }

        // onAnimationEnd forwards to viewModel.onAnimationEnd, which drives the animationEnd event
        // observed above; the start and repeat callbacks do nothing.
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                viewModel.onAnimationEnd()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }

    private fun setElementsVisible() {
        with(binding) {
            title.visibility = View.VISIBLE
            subTitle.visibility = View.VISIBLE
            primaryButton.visibility = View.VISIBLE
        }
    }

    private fun completeActivityResult() {
        // Returns the launching intent itself, so the caller gets its own extras back with
        // RESULT_OK.
        setResult(RESULT_OK, intent)
        finish()
    }
}
