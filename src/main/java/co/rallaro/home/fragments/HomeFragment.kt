/*
 * Shows the home screen as a recycler list of cards, with a loading animation until content
 * arrives. A fragment-scoped HomeFragmentViewModel supplies HomeConfig and navigation events. An
 * activity-scoped ItemViewModel, shared with the host, receives each click that HomeAdapter
 * reports through the HomeAdapterEventListener callbacks. initUI must run before the observers
 * register, because the config observer stops the animation that initUI starts. The shared model
 * also signals when the list should jump back to its first item.
 */
package co.rallaro.home.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import co.rallaro.common.ui.extensions.invisible
import co.rallaro.common.ui.extensions.viewBinding
import co.rallaro.common.ui.extensions.visible
import co.rallaro.databinding.FragmentHomeBinding
import co.rallaro.databinding.PassItemHealthBinding
import co.rallaro.databinding.PassItemIdBinding
import co.rallaro.databinding.PassItemOrgBinding
import co.rallaro.home.HomeAdapter
import co.rallaro.home.HomeAdapterEventListener
import co.rallaro.home.ItemViewModel
import co.rallaro.passes.core.Pass
import co.rallaro.pxmobileid.data.MobileIdPassObject
import co.rallaro.uicomponents.cards.HealthPassWidget
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment(), HomeAdapterEventListener {

    @Inject
    lateinit var mobileImageLoader: Picasso

    private val binding: FragmentHomeBinding by viewBinding { FragmentHomeBinding.inflate(requireActivity().layoutInflater) }
    private val viewModel: HomeFragmentViewModel by viewModels()
    /**
     * Scoped to the host activity, so the same instance is shared with other fragments of that
     * activity and outlives this fragment's view.
     */
    private val viewPagerItemViewModel: ItemViewModel by activityViewModels()
    /**
     * Built lazily so its first access, in initUI, comes after Hilt has injected
     * mobileImageLoader; reading that lateinit field earlier throws
     * UninitializedPropertyAccessException.
     */
    private val homeAdapter: HomeAdapter by lazy {
        HomeAdapter(
            this,
            mobileImageLoader,
            resources
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter and spinner are set up first, so the observers below act on an attached
        // adapter and a running animation.
        initUI()
        registerObservers()
    }

    private fun initUI() {
        binding.homeRecycler.adapter = homeAdapter
        showLoadingAnimation(true)
    }

    private fun showLoadingAnimation(show: Boolean) = if (show) {
        binding.loadingAnimation.playAnimation()
        binding.loadingAnimation.visible()
    } else {
        binding.loadingAnimation.cancelAnimation()
        binding.loadingAnimation.invisible()
    }

    private fun registerObservers() {
        viewModel.homeConfig.observe(viewLifecycleOwner, Observer { homeConfig ->
            if (homeConfig.homeElements.isNotEmpty()) {
                showLoadingAnimation(false)
                homeAdapter.submitList(homeConfig.homeElements)
            }
        })

        viewModel.homeNavigation.observe(viewLifecycleOwner, Observer { event ->
            when (event.consume()) {
                is HomeNavigation.MobileIdPassRejected -> {
                    viewPagerItemViewModel.onMobileIdRejected()
                }
                else -> {}
            }
        })

        viewPagerItemViewModel.reachedAbsoluteTop.observe(viewLifecycleOwner, Observer { event ->
            when (event.consume()) {
                // The event carries Unit, so each matching delivery resets the list to its first
                // item.
                Unit -> {
                    binding.homeRecycler.scrollToPosition(0)
                }
            }
        })
    }

    /***
     * Handle Callbacks from [HomeAdapterEventListener]
     */
    override fun onHelpButtonClick() {
        viewPagerItemViewModel.onHelpButtonClick()
    }

    override fun onOpenSettingsClick() {
        viewPagerItemViewModel.onOpenSettingsClick()
    }

    override fun onOrgClick(pass: Pass.Organization, binding: PassItemOrgBinding) {
        viewPagerItemViewModel.onOrgClick(pass, binding)
    }

    override fun onIdClick(mobileIdPass: MobileIdPassObject, binding: PassItemIdBinding) {
        // The argument order differs here, because the shared model takes the binding before the
        // pass.
        viewPagerItemViewModel.onIdClick(binding, mobileIdPass)
    }

    override fun onHealthClick(state: HealthPassWidget.State, binding: PassItemHealthBinding) {
        viewPagerItemViewModel.onHealthClick(state, binding)
    }

    override fun onUnknownClick(unknownPass: Pass.Unknown) {
        viewPagerItemViewModel.onUnknownClick(unknownPass)
    }

    override fun onPromoPassClick(buttonActionText: String) {
        viewPagerItemViewModel.onPromoPassClick(buttonActionText)
    }

    override fun onPromoPassMinimize(buttonActionText: String) {
        viewPagerItemViewModel.onPromoPassMinimize(buttonActionText)
    }

    override fun onHealthPassQrClick(binding: PassItemHealthBinding) {
        viewPagerItemViewModel.onHealthPassQrClick(binding)
    }
}
