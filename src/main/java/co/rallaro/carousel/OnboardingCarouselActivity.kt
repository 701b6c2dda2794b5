package co.rallaro.carousel

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.net.toUri
import androidx.viewpager.widget.ViewPager
import co.rallaro.BaseActivity
import co.rallaro.R
import co.rallaro.common.ui.extensions.navigateAndClose
import co.rallaro.core.onboarding.CarouselItem
import co.rallaro.databinding.ActivityCarouselBinding
import co.rallaro.onboarding.OnboardingActivity
import co.rallaro.uicomponents.buttons.ButtonState
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint

/**
 * The welcome carousel of a new user. Activate starts onboarding once the terms box is ticked.
 * The pager, its page tabs and the background come from [getViewPager], [getTabsLayout] and
 * [getBackgroundView], so a subclass with its own layout (the returning-user carousel) reuses the
 * paging; a screen without a terms box takes the terms as accepted by continuing.
 */
@AndroidEntryPoint
open class OnboardingCarouselActivity : BaseActivity() {

    private val viewModel: OnboardingCarouselViewModel by viewModels()

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityCarouselBinding.inflate(layoutInflater) }

    private val pagerAdapter by lazy(LazyThreadSafetyMode.NONE) {
        OnboardingCarouselViewPagerAdapter(this, isDarkBackground()).apply { dataList = ArrayList() }
    }

    override fun setLayoutView(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getTabsLayout().setupWithViewPager(getViewPager())
        getViewPager().addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = showBackground(position)
        })
        if (getViewPager() === binding.viewPagerMain) {
            registerNewUserScreen()
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (findViewById<CheckBox>(R.id.cb_terms_accept) == null) {
            viewModel.onPassiveTermsAndPrivacyCheck()
        }
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        viewModel.onBackPressed(getViewPager().currentItem)
    }

    open fun getTabsLayout(): TabLayout = binding.pagination

    open fun getBackgroundView(): ImageView = binding.carouselBackground

    open fun getViewPager(): ViewPager = binding.viewPagerMain

    /**
     * Pages are drawn for a light background unless a subclass says otherwise.
     */
    open fun isDarkBackground(): Boolean = false

    fun getCarouselAdapter(): OnboardingCarouselViewPagerAdapter = pagerAdapter

    fun setAdapterData(items: ArrayList<CarouselUIItem>) {
        pagerAdapter.dataList = items
        pagerAdapter.notifyDataSetChanged()
        showBackground(getViewPager().currentItem)
    }

    private fun showBackground(position: Int) {
        pagerAdapter.dataList.getOrNull(position)?.backgroundRes?.let {
            getBackgroundView().setImageResource(it)
        }
    }

    private fun registerNewUserScreen() {
        binding.viewPagerMain.adapter = pagerAdapter
        binding.viewPagerMain.setPageTransformer(false, ParallaxPageTransformer())
        binding.activateButton.render(ButtonState.Black(getString(R.string.onboarding_confirm_info)))
        binding.cbTermsAccept.setOnCheckedChangeListener { _, checked ->
            viewModel.setTermAndPrivacyChecked(checked)
        }
        binding.tvPrivacyPolicyExplicit.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, getString(R.string.privacy_policy_link).toUri()))
        }
        binding.activateButton.setOnClickListener { viewModel.onActivate() }

        viewModel.termAndPrivacyAccepted.observe(this) { accepted ->
            binding.activateButton.button.isEnabled = accepted
        }
        viewModel.carouselItems.observe(this) { items ->
            val adapterData = items.mapNotNull { getCarouselUIItem(it) }
            if (adapterData.isNotEmpty()) {
                setAdapterData(ArrayList(adapterData))
            }
        }
        viewModel.activate.observe(this) { event ->
            event.consume()?.run {
                navigateAndClose(OnboardingActivity::class.java)
                binding.activateButton.onOperationFinished()
            }
        }
        viewModel.navigation.observe(this) { event ->
            when (val navigation = event.consume()) {
                OnboardingCarouselNavigation.Exit -> finish()
                is OnboardingCarouselNavigation.GoToPosition -> getViewPager().currentItem = navigation.position
                else -> {}
            }
        }
    }

    /**
     * Maps the new-user pages (the regular-user items that the repository gives without an account);
     * any other item has no page here.
     */
    private fun getCarouselUIItem(carouselItem: CarouselItem): CarouselUIItem? = when (carouselItem) {
        CarouselItem.RegularUserCarouselItem.RegularUserWelcome ->
            CarouselUIItem(getString(R.string.onboarding_regular_user_welcome_title), R.drawable.ic_onboarding_returning_user_logo)
        CarouselItem.RegularUserCarouselItem.RegularUserMobileId ->
            CarouselUIItem(getString(R.string.onboarding_regular_user_mobile_id_title), R.drawable.ic_onboarding_returning_user_passes)
        CarouselItem.RegularUserCarouselItem.RegularUserShareHealth ->
            CarouselUIItem(getString(R.string.onboarding_regular_user_share_health_title), R.drawable.ic_onboarding_returning_user_passes)
        CarouselItem.RegularUserCarouselItem.RegularUserDigitize ->
            CarouselUIItem(getString(R.string.onboarding_regular_user_digitize_title), R.drawable.ic_onboarding_returning_user_scroll_down)
        CarouselItem.RegularUserCarouselItem.RegularUserUnlock ->
            CarouselUIItem(getString(R.string.onboarding_regular_user_unlock_title), R.drawable.ic_onboarding_returning_user_scroll_up)
        CarouselItem.RegularUserCarouselItem.RegularUserPrivacy ->
            CarouselUIItem(getString(R.string.onboarding_regular_user_privacy_title), R.drawable.ic_onboarding_returning_user_welcome_end)
        else -> null
    }
}
