/*
 * Shows the returning-user onboarding carousel and moves on to onboarding once the user confirms.
 * The superclass is handed this screen's tab layout, background image and pager through the
 * overridden getters. The view model drives the rest. Its carousel items are mapped to page models
 * and passed to setAdapterData. A press of the activate button calls onActivate, and the resulting
 * activate event leads to navigateAndClose with OnboardingActivity.
 */
package co.rallaro.carousel

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import co.rallaro.R
import co.rallaro.common.ui.extensions.navigateAndClose
import co.rallaro.core.onboarding.CarouselItem
import co.rallaro.databinding.ActivityCarouselBinding
import co.rallaro.databinding.ActivityReturningUserCarouselBinding
import co.rallaro.onboarding.OnboardingActivity
import co.rallaro.uicomponents.buttons.ButtonState
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import androidx.viewpager.widget.ViewPager

@AndroidEntryPoint
class OnboardingReturningUserCarouselActivity : OnboardingCarouselActivity() {

    private val viewModel: OnboardingCarouselViewModel by viewModels()
    /**
     * Inflated on first access, which is setContentView in onCreate; the unsynchronised lazy
     * relies on the binding only being touched from the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityReturningUserCarouselBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Lets the window extend past the screen bounds, so the dark background can draw behind
        // the system bars.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        binding.activateButton.render(ButtonState.White(getString(R.string.onboarding_confirm_info)))

        // The pager gets its adapter and ParallaxPageTransformer before the observers are
        // registered. With clipToPadding off, neighbouring pages can draw into the pager's
        // padding.
        binding.viewPagerMain.apply {
            adapter = getCarouselAdapter()
            setPageTransformer(false, ParallaxPageTransformer())
            clipToPadding = false
        }

        registerObservers()
        registerListeners()
    }

    override fun getTabsLayout(): TabLayout {
        return binding.pagination
    }

    override fun getBackgroundView(): ImageView {
        return binding.carouselBackground
    }

    override fun getViewPager(): ViewPager {
        return binding.viewPagerMain
    }

    override fun setLayoutView(): View = ActivityCarouselBinding.inflate(layoutInflater).root

    private fun registerObservers() {
        viewModel.activate.observe(this, Observer {
            // The body runs only when consume() returns non-null, so an empty event triggers
            // nothing; the button's operation is ended after navigation starts.
            it.consume()?.run {
                navigateAndClose(OnboardingActivity::class.java)
                binding.activateButton.onOperationFinished()
            }
        })

        viewModel.carouselItems.observe(this, Observer {
            // Items with no mapping in getCarouselUIItem are dropped. If none remain,
            // setAdapterData is skipped and the pager keeps whatever pages it already had.
            val adapterData = it.mapNotNull { carouselItem ->
                getCarouselUIItem(carouselItem)
            }
            if (adapterData.isNotEmpty()) {
                setAdapterData(ArrayList(adapterData))
            }
        })
    }

    /**
     * Maps each of the five returning-user items to a title and two drawables, with step drawables
     * step1 to step5 in page order; any other CarouselItem gives null. The welcome and end pages
     * share one title string.
     */
    private fun getCarouselUIItem(carouselItem: CarouselItem): CarouselUIItem? {
        return when (carouselItem) {
            CarouselItem.ReturningUserCarouselItem.ReturningUserWelcome -> {
                CarouselUIItem(
                    getString(R.string.onboarding_returning_user_welcome_title),
                    R.drawable.ic_onboarding_returning_user_logo,
                    R.drawable.ic_onboarding_returning_user_step1
                )
            }
            CarouselItem.ReturningUserCarouselItem.ReturningUserPassesOne -> {
                CarouselUIItem(
                    getString(R.string.onboarding_returning_user_passes_id_title),
                    R.drawable.ic_onboarding_returning_user_passes,
                    R.drawable.ic_onboarding_returning_user_step2
                )
            }
            CarouselItem.ReturningUserCarouselItem.ReturningUserPassesTwo -> {
                CarouselUIItem(
                    getString(R.string.onboarding_returning_user_scroll_down_passes_title),
                    R.drawable.ic_onboarding_returning_user_scroll_down,
                    R.drawable.ic_onboarding_returning_user_step3
                )
            }
            CarouselItem.ReturningUserCarouselItem.ReturningUserPassesThree -> {
                CarouselUIItem(
                    getString(R.string.onboarding_returning_user_scroll_up_passes_title),
                    R.drawable.ic_onboarding_returning_user_scroll_up,
                    R.drawable.ic_onboarding_returning_user_step4
                )
            }
            CarouselItem.ReturningUserCarouselItem.ReturningUserEnd -> {
                CarouselUIItem(
                    getString(R.string.onboarding_returning_user_welcome_title),
                    R.drawable.ic_onboarding_returning_user_welcome_end,
                    R.drawable.ic_onboarding_returning_user_step5
                )
            }
            else -> null
        }
    }

    private fun registerListeners() {
        binding.activateButton.setOnClickListener {
            // Only asks the view model to activate; navigation happens in the activate observer.
            viewModel.onActivate()
        }
    }

    override fun isDarkBackground(): Boolean {
        return true
    }
}
