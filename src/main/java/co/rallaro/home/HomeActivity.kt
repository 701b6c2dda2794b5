/*
 * Runs the home screen: a pager with a home fragment and a contextual fragment, plus floating
 * "nearby" controls and a flame animation whose rotation, offset, width and opacity follow the
 * pager's scroll progress. User taps and pager callbacks go to HomeViewModel and several sibling
 * view models. The activity reacts to their one-shot events by scrolling the pager, showing bottom
 * sheets, snackbars or toasts, or starting other activities. onCreate must attach the binding
 * before initUI, the observers and the page callback run, and the view model is told the view
 * exists last. Results come back through an Activity Result contract for health-request sharing
 * and through onActivityResult for identity verification.
 */
package co.rallaro.home

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.content.Intent
import android.view.View
import android.view.WindowInsets
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.Pair
import androidx.fragment.app.DialogFragment
import androidx.transition.ChangeBounds
import androidx.transition.Scene
import androidx.transition.TransitionManager
import androidx.viewpager2.widget.ViewPager2
import co.rallaro.R
import co.rallaro.alert.Alertable
import co.rallaro.alert.AppUpdateActivity
import co.rallaro.alert.expressmode.ExpressModeAlertActivity
import co.rallaro.carousel.OnboardingCarouselActivity
import co.rallaro.carousel.OnboardingReturningUserCarouselActivity
import co.rallaro.common.core.LocalAuthenticationProvider
import co.rallaro.common.ui.adapters.AnimationListenerAdapter
import co.rallaro.common.ui.extensions.gone
import co.rallaro.common.ui.extensions.invisible
import co.rallaro.common.ui.extensions.makeShortToast
import co.rallaro.common.ui.extensions.navigateAndClose
import co.rallaro.common.ui.extensions.navigateTo
import co.rallaro.common.ui.extensions.openEmailAppOrPicker
import co.rallaro.common.ui.extensions.safeScreenshot
import co.rallaro.common.ui.extensions.visible
import co.rallaro.common.ui.permissions.PermissionSupport
import co.rallaro.contextual.ContextualNavigationEvents
import co.rallaro.contextual.alerts.LimitedSupportCheckInActivity
import co.rallaro.contextual.bottomsheet.doordetails.DoorDetailsBottomSheetFragment
import co.rallaro.contextual.bottomsheet.kioskdetails.KioskOrgRequiredBottomSheetFragment
import co.rallaro.core.passes.PendingHealthRequestDocument
import co.rallaro.databinding.ActivityHome2Binding
import co.rallaro.health.healthScreen.SelfReportActivity
import co.rallaro.health.passActivity.HealthPassActivity
import co.rallaro.health.request.HealthShareRequestActivity
import co.rallaro.health.setup.HealthPassSetupFlowActivity
import co.rallaro.health.testResult.ManualTestResultUploadFlowActivity
import co.rallaro.home.fragments.ContextualFragment
import co.rallaro.home.fragments.HomeFragment
import co.rallaro.pass.health.setup.HealthPassSetupFragment
import co.rallaro.pass.health.ui.HealthPassPromoActionListener
import co.rallaro.pass.health.vaccination.VaccineUploadFlowActivity
import co.rallaro.passes.core.Pass
import co.rallaro.passes.core.dynamic.PassStatuses
import co.rallaro.passes.organization.OrgPassActivity
import co.rallaro.passes.organization.bottomsheet.PassInvitationBottomSheetFragment
import co.rallaro.passes.organization.bottomsheet.PassInvitationBottomSheetViewModel
import co.rallaro.pxmobileid.data.MobileIdPassObject
import co.rallaro.pxmobileid.ui.MobileIDPassDetailActivity
import co.rallaro.pxmobileid.ui.MobileIdNotification
import co.rallaro.pxmobileid.ui.MobileIdPromoActionListener
import co.rallaro.pxmobileid.ui.MobileIdSetupFragment
import co.rallaro.pxmobileid.ui.veriff.VeriffClient
import co.rallaro.qr.HealthPassQrActivity
import co.rallaro.settings.SettingsActivity
import co.rallaro.settings.identifier.AddIdentifierActivity
import co.rallaro.troubleshoot.gethelp.GetHelpActivity
import co.rallaro.uicomponents.util.ColorTransparentUtils
import co.rallaro.uicomponents.util.dpToPx
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.roundToInt
import timber.log.Timber

@AndroidEntryPoint
class HomeActivity : co.rallaro.di.HiltActivity(),
    HealthPassPromoActionListener, MobileIdPromoActionListener {
    /**
     * Used only for the device-credential check before opening a Mobile ID pass that is flagged as
     * needing login.
     */
    @Inject
    lateinit var localAuthenticationProvider: LocalAuthenticationProvider

    /**
     * Builds the verification launch intent and turns the returned intent data into a success
     * flag.
     */
    @Inject
    lateinit var veriffClient: VeriffClient

    /**
     * Posts the rejection notification when a pager item reports a rejected Mobile ID.
     */
    @Inject
    lateinit var mobileIdNotification: MobileIdNotification

    private lateinit var permissionSupport: PermissionSupport
    /**
     * Created in initUI and filled later by the fragment-setup observer, so initUI must run before
     * any setItems call.
     */
    private lateinit var viewPagerAdapter: HomeViewPagerAdapter
    /**
     * Its dismiss signal is forwarded to HomeViewModel so the home state can react when the
     * invitation sheet closes.
     */
    private val passInvitationViewModel: PassInvitationBottomSheetViewModel by viewModels()
    private val viewModel: HomeViewModel by viewModels()
    /**
     * Activity-scoped; its item events drive most navigation below, and it is told whenever the
     * pager is back at rest on the first page.
     */
    private val viewPagerItemViewModel: ItemViewModel by viewModels()
    private val bottomSheetViewModel: SharedContextualBottomSheetViewModel by viewModels()
    /**
     * Unsynchronized lazy is enough because the binding is only touched from main-thread lifecycle
     * and UI callbacks; the first access in onCreate inflates the layout.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityHome2Binding.inflate(layoutInflater)
    }

    private val appStatusViewModel: AppStatusViewModel by viewModels()

    /**
     * Created once and reused: every fragment-setup event maps its entries to these same two
     * instances.
     */
    private val homeFragment: HomeFragment by lazy { HomeFragment() }
    private val contextualFragment: ContextualFragment by lazy { ContextualFragment() }

    /**
     * Full measured width of the nearby label, taken on the first window-focus change where it is
     * nonzero. Scroll handling interpolates the label between 1 px and this width, so while it is
     * 0 the label cannot widen.
     */
    private var contextualNearbyContainerTextWidth: Int = 0

    /**
     * Flame translation used when the pager rests on a page after the first; on the first page the
     * flame rests at 0. The value is negative, so it shifts the flame upward.
     */
    private val contextualFlamePositionOffset = (-130).dpToPx.toFloat()

    /**
     * Lazy because it reads windowManager and resources, which are not ready at construction. On
     * API 30 and newer it is the window height minus the bottom system-bar inset, the 72 dp top
     * bar, the 40 dp indicator and 32 dp of padding. Older versions subtract only the bar and the
     * indicator from the display height. Example: a 2400 px window, a 48 px inset and 144, 80 and
     * 64 px for the three dp values give 2064.
     */
    private val contextualIconVerticalOffset: Float by lazy {
        val topBarHeight = 72.dpToPx
        val vpIndicatorHeight = 40.dpToPx
        val bottomPadding = 32.dpToPx

        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowManager.currentWindowMetrics.run {
                bounds.height() - windowInsets.getInsetsIgnoringVisibility(
                    WindowInsets.Type.systemBars()
                ).bottom - (topBarHeight + vpIndicatorHeight) - bottomPadding
            }
        } else {
            (resources.displayMetrics.heightPixels) -
                    (topBarHeight + vpIndicatorHeight)
        }).toFloat()
    }

    /**
     * Registered as a field initializer because Activity Result callbacks have to be registered
     * before the activity is started. Only RESULT_OK shows the snackbar.
     */
    private val healthRequestShareContract = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A missing extra or document turns into an empty organisation name, so the message is
            // still formatted.
            val orgName = result?.data?.getParcelableExtra<PendingHealthRequestDocument>(
                "ORG_ID"
            )?.orgName ?: ""
            val snackTitle = getString(
                R.string.you_have_shared_with,
                orgName
            )
            showSnackbar(
                snackTitle,
                getString(R.string.health_requirement_shared_text)
            )
        }
    }

    /**
     * Keeps trying until the label has a nonzero measured width, then never updates it again, so
     * later layout changes are not picked up.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (contextualNearbyContainerTextWidth == 0) {
            contextualNearbyContainerTextWidth = binding.contextualNearbyText.width
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        safeScreenshot()
        // Must come before initUI, because every step below reads views through the binding.
        setContentView(binding.root)

        permissionSupport = PermissionSupport.build(this)

        initUI()
        // Observers and the page callback are in place before the view model is told the view
        // exists, so its first events have handlers.
        registerObservers()
        registerListeners()
        viewModel.onViewCreated()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Forwarded on every resume, including the first one after onCreate.
        viewModel.onResume()
    }

    private fun initUI() {
        // Both contextual cards trigger the same view-model action; the contextualHasItems
        // observer decides which card is visible.
        binding.contextualNearbyContainer.setOnClickListener {
            viewModel.onContextualNavigateClicked()
        }
        binding.contextualNothingNearbyContainer.setOnClickListener {
            viewModel.onContextualNavigateClicked()
        }

        // Starts the flame at its shifted position; the scroll handler repositions it once the
        // pager's initial page is applied.
        binding.flameAnimation.translationY = contextualFlamePositionOffset
        // Both cards get the same translucent white, so switching between them causes no color
        // jump.
        val mutedColor = ColorTransparentUtils.transparentColor(getColor(R.color.white), 50)

        binding.contextualNothingNearbyContainer.setCardBackgroundColor(mutedColor)
        binding.contextualNearbyContainer.setCardBackgroundColor(mutedColor)

        // Lets content lay out behind the status bar.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        // The pages are supplied later through setItems by the fragment-setup observer.
        binding.homePager.apply {
            viewPagerAdapter = HomeViewPagerAdapter(this@HomeActivity)
            adapter = viewPagerAdapter
        }
    }

    private fun registerListeners() {
        // onPageScrolled fires over and over during drags and settling, so the contextual controls
        // track the finger; onPageSelected reports only the settled page to the view model.
        binding.homePager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                rotateAndTranslateContextualIcon(position, positionOffset)
            }

            override fun onPageSelected(position: Int) {
                viewModel.onNewPosition(position)
            }
        })
    }

    /**
     * ViewPager2 passes the index of the leftmost visible page and the fraction, from 0 up to but
     * not including 1, scrolled toward the next page. There are four cases: resting on page 0,
     * moving between pages 0 and 1, resting on a later page, and moving past page 1.
     */
    private fun rotateAndTranslateContextualIcon(position: Int, positionOffset: Float) {
        binding.apply {
            if (position == 0) {
                // Resting on the first page: the controls are parked at the vertical offset, the
                // arrows are flipped, the label is collapsed to 1 px and hidden, and the flame
                // sits at 0.
                if (positionOffset == 0f) {
                    ivContextualIcon.rotation = 180f
                    contextualNearbyContainer.translationY = contextualIconVerticalOffset
                    ivContextualIconNoItems.rotation = 180f
                    contextualNothingNearbyContainer.translationY = contextualIconVerticalOffset
                    flameAnimation.translationY = 0f
                    // The params object is assigned back through the setter so that the new width
                    // causes a relayout.
                    contextualNearbyText.layoutParams =
                        (contextualNearbyText.layoutParams as ConstraintLayout.LayoutParams)
                            .apply { width = 1 }

                    contextualNearbyText.alpha = 0f

                    // Animates the empty-state card's bounds over 200 ms while its icon appears
                    // and its text disappears.
                    TransitionManager.go(
                        Scene(contextualNothingNearbyContainer),
                        ChangeBounds().setDuration(200)
                    )
                    ivContextualIconNoItems.visible()
                    contextualNearbyTextNoItems.gone()

                    // Reports that the pager is back at rest at the top of the first page.
                    viewPagerItemViewModel.onReachedAbsoluteTop()
                } else {
                    // Interpolates between pages 0 and 1. Example at offset 0.5: the flame sits at
                    // half of -130 dp, the arrows are rotated to 90°, both cards sit at half the
                    // vertical offset, and the label has width round(1 + 0.5 × full width) and
                    // alpha 0.5.
                    flameAnimation.translationY =
                        contextualFlamePositionOffset * positionOffset
                    ivContextualIcon.rotation = 180 + (positionOffset * -180)
                    contextualNearbyContainer.translationY =
                        contextualIconVerticalOffset + (positionOffset * -contextualIconVerticalOffset)

                    contextualNearbyText.layoutParams =
                        (contextualNearbyText.layoutParams as ConstraintLayout.LayoutParams)
                            .apply {
                                width =
                                    (1 + positionOffset * contextualNearbyContainerTextWidth).roundToInt()
                            }
                    contextualNearbyText.alpha = positionOffset

                    ivContextualIconNoItems.rotation = 180 + (positionOffset * -180)
                    contextualNothingNearbyContainer.translationY =
                        contextualIconVerticalOffset + (positionOffset * -contextualIconVerticalOffset)
                }
            } else {
                // Resting on any later page: the controls are at their top, the arrows are
                // unrotated, the label has its full captured width, the flame is at its shifted
                // offset, and the empty-state card shows text instead of its icon.
                if (positionOffset == 0f) {
                    flameAnimation.translationY = contextualFlamePositionOffset
                    ivContextualIcon.rotation = 0f
                    contextualNearbyContainer.translationY = 0f
                    contextualNearbyText.layoutParams =
                        (contextualNearbyText.layoutParams as ConstraintLayout.LayoutParams)
                            .apply { width = contextualNearbyContainerTextWidth }
                    ivContextualIconNoItems.rotation = 0f
                    ivContextualIconNoItems.translationY = 0f
                    contextualNothingNearbyContainer.translationY = 0f

                    TransitionManager.go(
                        Scene(contextualNothingNearbyContainer),
                        ChangeBounds().setDuration(200)
                    )

                    ivContextualIconNoItems.gone()
                    contextualNearbyTextNoItems.visible()
                } else {
                    // Moving past page 1. Example at offset 0.25: the flame is at 2 × offset −
                    // 0.25 × offset, which is 1.75 × -130 dp; the arrow is at 45°; the nearby card
                    // is at −0.75 × the vertical offset.
                    flameAnimation.translationY =
                        contextualFlamePositionOffset + contextualFlamePositionOffset + (positionOffset * -contextualFlamePositionOffset)
                    ivContextualIcon.rotation = (positionOffset * 180)
                    contextualNearbyContainer.translationY =
                        -contextualIconVerticalOffset + (positionOffset * contextualIconVerticalOffset)
                }
            }
        }
    }

    /**
     * Back is handled entirely by the view model and super is not called, so the activity closes
     * only when an Exit navigation event arrives.
     */
    override fun onBackPressed() {
        viewModel.onBackAction()
    }

    private fun registerObservers() {
        // Handled only when consume() returns a setup.
        viewModel.homeFragmentsSetup.observe(this) { event ->
            event.consume()?.let { setup ->
                Alertable.build(this, binding.homeMainLayout)
                binding.contextualNearbyContainer.visible()
                // Maps each requested page kind to its cached fragment, so the page order follows
                // the setup's list.
                val mappedItems = setup.items.map { viewPagerItem ->
                    when (viewPagerItem) {
                        HomeViewModel.HomeViewPagerFragments.HOME_VIEW -> {
                            homeFragment
                        }
                        HomeViewModel.HomeViewPagerFragments.CONTEXTUAL_VIEW -> {
                            contextualFragment
                        }
                    }
                }

                viewPagerAdapter.setItems(mappedItems)

                // Jumps to the page without smooth scrolling, then applies that page's resting
                // layout directly, so the controls match the page before any scroll callback runs.
                binding.homePager.setCurrentItem(setup.initialPosition, false)
                rotateAndTranslateContextualIcon(setup.initialPosition, 0f)

                // The pager is shown only once its pages exist, and then fades in.
                val fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.home_fade_in)
                binding.homePager.visible()
                binding.homePager.startAnimation(fadeInAnimation)
            }
        }
        viewModel.homeViewPagerNavigation.observe(this) { event ->
            when (val nav = event.consume()) {
                // This is how back presses end the activity.
                HomeViewModel.HomeViewPagerNavigation.Exit -> {
                    finish()
                }
                is HomeViewModel.HomeViewPagerNavigation.Fragment -> {
                    // Smooth-scrolls to the requested page and also reports reaching the top.
                    binding.homePager.setCurrentItem(nav.item)
                    viewPagerItemViewModel.onReachedAbsoluteTop()
                }
                is HomeViewModel.HomeViewPagerNavigation.FirstTimeUser -> {
                    // Both onboarding variants leave the home screen through navigateAndClose.
                    navigateAndClose(OnboardingCarouselActivity::class.java)
                }
                is HomeViewModel.HomeViewPagerNavigation.FirstTimeReturningUser -> {
                    navigateAndClose(OnboardingReturningUserCarouselActivity::class.java)
                }
                else -> Unit
            }
        }

        passInvitationViewModel.dismiss.observe(this) {
            viewModel.onPassInvitationDismiss()
        }
        // Only the two known states swap the cards; any other value leaves visibility unchanged.
        viewModel.contextualHasItems.observe(this) { contextualState ->
            if (contextualState == HomeViewModel.ContextualState.NoItems) {
                binding.contextualNothingNearbyContainer.visible()
                binding.contextualNearbyContainer.invisible()
            } else if (contextualState == HomeViewModel.ContextualState.HasItems) {
                binding.contextualNearbyContainer.visible()
                binding.contextualNothingNearbyContainer.invisible()
            }
        }
        // A pending organisation pass from the view model opens the same invitation sheet as
        // tapping a pending pass.
        viewModel.promptPendingPass.observe(this) {
            it.consume()?.let { orgPass ->
                showPassInvitation(orgPass.id)
            }
        }
        // Item events from the pager pages; each is consumed once and sent to navigation, a sheet
        // or the view model.
        viewPagerItemViewModel.itemEvent.observe(this) {
            when (val event = it.consume()) {
                is ItemViewModel.ViewPagerItemEvents.HelpButtonClick -> {
                    navigateTo(
                        GetHelpActivity::class.java,
                        params = mapOf(
                            "PARAM_ISSUE_TYPE"
                                    to "ISSUE_TYPE_GENERAL",
                            "PARAM_LAUNCH_SOURCE"
                                    to "LAUNCH_SOURCE_PASS_FEED"
                        )
                    )
                }
                is ItemViewModel.ViewPagerItemEvents.SettingsClick -> {
                    navigateTo(SettingsActivity::class.java)
                }
                ItemViewModel.ViewPagerItemEvents.ContextualArrowClick -> {
                    viewModel.onContextualNavigateClicked()
                }
                ItemViewModel.ViewPagerItemEvents.LimitedSupportClick -> {
                    navigateTo(LimitedSupportCheckInActivity::class.java)
                }
                // A rejected Mobile ID both posts a notification and reopens the setup sheet with
                // the rejected status.
                ItemViewModel.ViewPagerItemEvents.MobileIdRejected -> {
                    mobileIdNotification.showRejectNotification()
                    showMobileIdSetupBottomSheet(mobileIdStatusParam = "STATUS_REJECTED")
                }
                is ItemViewModel.ViewPagerItemEvents.HealthPassQrClick -> {
                    navigateToHealthPassQr()
                }
                is ItemViewModel.ViewPagerItemEvents.PromoPassClick -> {
                    viewModel.onPromoPassClick(event.buttonText)
                }
                is ItemViewModel.ViewPagerItemEvents.PromoPassMinimize -> {
                    viewModel.onPromoPassMinimize(event.buttonText)
                }
                is ItemViewModel.ViewPagerItemEvents.HealthClick -> {
                    navigateToHealthPass(event.binding.root)
                }
                is ItemViewModel.ViewPagerItemEvents.IDClick -> {
                    // Mobile ID passes may need a device-credential check before they open.
                    navigateToMobileIdPassWithAuthCheck(
                        event.binding.root,
                        event.mobileIdPass
                    )
                }
                is ItemViewModel.ViewPagerItemEvents.OrgPassClick -> {
                    navigateToOrgPass(event.pass, event.binding.root)
                }
                is ItemViewModel.ViewPagerItemEvents.ContextualNavigationEvent -> {
                    handleContextualNavigationEvent(event.event)
                }
                null -> Unit
            }
        }

        // Events raised from the shared contextual bottom sheet.
        bottomSheetViewModel.itemEvent.observe(this) {
            when (val event = it.consume()) {
                SharedContextualBottomSheetViewModel.SharedContextualBottomSheetEvents.HealthClickWithoutSharedTransition -> navigateToHealthPass()
                SharedContextualBottomSheetViewModel.SharedContextualBottomSheetEvents.VaccineSetupClick -> navigateToVaccineSetup()
                SharedContextualBottomSheetViewModel.SharedContextualBottomSheetEvents.TestResultSetupClick -> navigateToTestResultSetup()
                SharedContextualBottomSheetViewModel.SharedContextualBottomSheetEvents.HealthScreenClick -> navigateToHealthScreenSetup()
                is SharedContextualBottomSheetViewModel.SharedContextualBottomSheetEvents.RequestAccessPermission -> {
                    // Opens a mail composer addressed to the given email, with every other field
                    // left blank.
                    openEmailAppOrPicker(
                        event.email,
                        "",
                        "",
                        arrayListOf(),
                        ""
                    )
                }
                is SharedContextualBottomSheetViewModel.SharedContextualBottomSheetEvents.PromoPassClick -> {
                    viewModel.onPromoPassClick(event.buttonText)
                }
                is SharedContextualBottomSheetViewModel.SharedContextualBottomSheetEvents.ReportDoorIssue -> {
                    navigateTo(
                        GetHelpActivity::class.java,
                        params = mapOf(
                            "PARAM_ISSUE_TYPE"
                                    to "PARAM_ISSUE_TYPE",
                            "PARAM_DOOR_DETAIL"
                                    to event.doorDetails,
                            "PARAM_LAUNCH_SOURCE"
                                    to "LAUNCH_SOURCE_CONTEXTUAL"
                        )
                    )
                }
                is SharedContextualBottomSheetViewModel.SharedContextualBottomSheetEvents.OrgPassRequired -> {
                    displayOrgPassRequired(
                        orgName = event.orgName
                    )
                }
                is SharedContextualBottomSheetViewModel.SharedContextualBottomSheetEvents.DoorNotFound -> {
                    makeShortToast(
                        getString(R.string.home_contextual_door_not_found_hint)
                    )
                }
                else -> Unit
            }
        }
        // Mirrors the page state into the shared sheet view model so sheets can tell whether the
        // contextual page is showing.
        viewModel.isContextualPage.observe(this) {
            if (it) {
                bottomSheetViewModel.setIsInContextualPage()
            } else {
                bottomSheetViewModel.setNotInContextualPage()
            }
        }

        viewModel.homeNavigation.observe(this) { event ->
            when (event.consume()) {
                HomeViewModel.HomeNavigation.HealthPassSetup -> {
                    showHealthPassSetup()
                }
                HomeViewModel.HomeNavigation.MobilePassSetup -> {
                    showMobileIdSetupBottomSheet(
                        mobileIdStatusParam = "STATUS_SETUP"
                    )
                }
                HomeViewModel.HomeNavigation.LoginWithEmailScreen -> {
                    navigateTo(AddIdentifierActivity::class.java)
                }
                HomeViewModel.HomeNavigation.GoToAppUpdate -> {
                    openAppUpdate()
                }
                is HomeViewModel.HomeNavigation.GoToHealthPassSetupFlow -> {
                    startHealthPassSetupFlow()
                }
                is HomeViewModel.HomeNavigation.HealthSetupFlowMobilePending -> {
                    showMobileIdPendingMessage()
                }
                is HomeViewModel.HomeNavigation.GoToExpressModeAlert -> {
                    showExpressModeAlert()
                }
                else -> Unit
            }
        }

        // Both authentication-required errors share one toast; other errors are ignored here.
        viewModel.errorEvents.observe(this) {
            when (it.consume()) {
                HomeError.ERROR_MOBILE_ID_SETUP_NEED_AUTH,
                HomeError.ERROR_HEALTH_PASS_SETUP_NEED_AUTH -> {
                    makeShortToast(getString(R.string.home_promo_pass_error_identifier_required))
                }
                else -> Unit
            }
        }

        // Pending health requests open the share screen through the result contract, whose OK
        // result shows a snackbar.
        viewModel.pendingHealthRequest.observe(this) {
            it.consume()?.let { request: PendingHealthRequestDocument ->
                navigateToHealthRequest(request)
            }
        }

        viewModel.informationalDialogEvents.observe(this) {
            when (it.consume()) {
                is HomeViewModel.HomeInformationalDialog.PassMinimized -> {
                    val message = getString(R.string.pass_minimized_message)
                    val dontShowAgain = getString(R.string.pass_minimized_action_text)
                    showSnackbar(message, dontShowAgain)
                }
                else -> Unit
            }
        }

        // The Mobile ID setup sheet is closed before the verification screen opens with the
        // session URL.
        viewModel.sessionUrl.observe(this) { event ->
            event.consume()?.let { url ->
                mobileIdSetupFragment?.dismiss()
                launchVeriff(url)
            }
        }

        // App status from its own view model is passed to HomeViewModel unchanged.
        appStatusViewModel.appStatus.observe(this) {
            viewModel.onAppStatus(it)
        }

        // Drives the flame: it is shown and played when activated, and faded out and hidden
        // otherwise.
        viewModel.isProxyActivated.observe(this) {
            if (it) {
                setActivatedState()
            } else {
                setDeactivatedState()
            }
        }
    }

    /**
     * Copies every start parameter into the intent as an extra, then launches through the contract
     * so the result reaches the snackbar handler.
     */
    private fun navigateToHealthRequest(request: PendingHealthRequestDocument) {
        val params = HealthShareRequestActivity.getStartParams(request)
        val intent = Intent(this, HealthShareRequestActivity::class.java)
        params.entries.forEach {
            intent.putExtra(it.key, it.value)
        }
        healthRequestShareContract.launch(intent)
    }

    private fun showExpressModeAlert() {
        navigateTo(ExpressModeAlertActivity::class.java)
    }

    private fun openAppUpdate() {
        navigateTo(AppUpdateActivity::class.java)
    }

    /**
     * Long-duration snackbar whose action button only dismisses it.
     */
    private fun showSnackbar(title: String, actionBtnText: String) {
        val snackBar = Snackbar.make(binding.root, title, Snackbar.LENGTH_LONG)
        snackBar.setAction(actionBtnText) { snackBar.dismiss() }
        snackBar.show()
    }

    private fun setActivatedState() {
        binding.flameAnimation.apply {
            visible()
            setAnimation(R.raw.animation_flame_ambient)

            val fadeInAnimation = AnimationUtils.loadAnimation(
                applicationContext,
                android.R.anim.fade_in
            )

            startAnimation(fadeInAnimation)

            // Playback is started only on API 26 and newer; on older versions the view is shown
            // and faded in without playAnimation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                playAnimation()
            }
        }
    }

    private fun setDeactivatedState() {
        binding.flameAnimation.apply {
            cancelAnimation()

            val fadeOutAnimation = AnimationUtils.loadAnimation(
                applicationContext,
                android.R.anim.fade_out
            )

            // The view is hidden only after the fade-out ends; cancelAnimation has already stopped
            // playback.
            fadeOutAnimation.setAnimationListener(object : AnimationListenerAdapter() {
                override fun onAnimationEnd(animation: Animation?) {
                    invisible()
                }
            })

            startAnimation(fadeOutAnimation)
        }
    }

    /**
     * Navigation requested by the contextual page; unlisted event types are ignored.
     */
    private fun handleContextualNavigationEvent(event: ContextualNavigationEvents) {
        when (event) {
            is ContextualNavigationEvents.OnDoorClicked -> displayDoorDetails(event.presenceId)
            is ContextualNavigationEvents.OnGoToAddProxyEmail -> navigateTo(
                AddIdentifierActivity::class.java
            )
            is ContextualNavigationEvents.ReportIssue -> navigateTo(
                GetHelpActivity::class.java,
                params = mapOf(
                    "PARAM_ISSUE_TYPE"
                            to "PARAM_ISSUE_TYPE",
                    "PARAM_DOOR_DETAIL"
                            to event.doorDetails,
                    "PARAM_LAUNCH_SOURCE"
                            to "LAUNCH_SOURCE_CONTEXTUAL"
                )
            )
            is ContextualNavigationEvents.OnGoToHealthActivate -> showHealthPassSetup()
            is ContextualNavigationEvents.OnGoToHealth -> navigateTo(HealthPassActivity::class.java)
            is ContextualNavigationEvents.OnAppUpdate -> navigateTo(AppUpdateActivity::class.java)
            else -> {}
        }
    }

    private fun displayDoorDetails(presenceId: String) {
        showBottomSheetDialog(
            DoorDetailsBottomSheetFragment.newInstance(presenceId),
            "DoorDetailsBottomSheetFragment"
        )
    }

    private fun displayOrgPassRequired(orgName: String) {
        showBottomSheetDialog(
            KioskOrgRequiredBottomSheetFragment.newInstance(orgName),
            "KioskOrgRequiredBottomSheetFragment"
        )
    }

    /**
     * The contextual sheet shown most recently, if any; the door-details and org-required sheets
     * share it.
     */
    private var contextualBottomSheetFragment: DialogFragment? = null

    /**
     * Ignores the request while the current sheet is resumed, so a second tap does not stack
     * sheets. A sheet that exists but is not resumed is dismissed, with state loss allowed, before
     * the new one is shown and remembered.
     */
    private fun showBottomSheetDialog(
        fragment: BottomSheetDialogFragment,
        tag: String
    ) {
        if (contextualBottomSheetFragment?.isResumed == true) {
            return
        }

        contextualBottomSheetFragment?.let {
            it.dismissAllowingStateLoss()
            contextualBottomSheetFragment = null
        }

        contextualBottomSheetFragment = fragment.apply {
            show(supportFragmentManager, tag)
        }
    }

    /**
     * Uses the request-code API, so the result arrives in onActivityResult under
     * VERIFF_ACTIVITY_REQUEST_CODE.
     */
    private fun launchVeriff(url: String) {
        val intent = veriffClient.createLaunchIntent(this, url)
        startActivityForResult(intent, VERIFF_ACTIVITY_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Verification results need non-null data. True finishes ID setup; false marks setup as
        // failed, reopens the setup sheet as rejected and shows an error toast.
        if (requestCode == VERIFF_ACTIVITY_REQUEST_CODE && data != null) {
            if (veriffClient.getResult(data)) {
                viewModel.finishIdSetupFlow()
            } else {
                viewModel.onIdSetupFailed()
                showMobileIdSetupBottomSheet(mobileIdStatusParam = "STATUS_REJECTED")
                makeShortToast(getString(R.string.home_mobile_id_setup_error_msg))
            }
        }

        // A separate check: the contextual request code paired with result code 42 starts the
        // Mobile ID promo flow.
        if (requestCode == CONTEXTUAL_ACTIVITY_REQUEST_CODE && resultCode == SETUP_ID_RESULT_CODE) {
            onPromoPassClick(PromoButtonTag.PROMO_MOBILE_ID_FLOW.value)
        }

        // super runs last, after both checks.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The Mobile ID setup sheet shown most recently; a visible one is closed before a new sheet is
     * shown, and it is dismissed when a session URL arrives.
     */
    private var mobileIdSetupFragment: MobileIdSetupFragment? = null

    /**
     * A new sheet is always created and shown; the previous one is closed only if it is still
     * visible.
     */
    private fun showMobileIdSetupBottomSheet(mobileIdStatusParam: String) {
        mobileIdSetupFragment?.let {
            if (it.isVisible) {
                it.close()
            }
        }

        mobileIdSetupFragment = MobileIdSetupFragment.newInstance(
            mobileIdStatusParam
        ).apply {
            show(supportFragmentManager, MobileIdSetupFragment.TAG)
        }
    }

    private fun navigateToHealthScreenSetup() {
        navigateTo(SelfReportActivity::class.java)
    }

    private fun navigateToVaccineSetup() {
        navigateTo(VaccineUploadFlowActivity::class.java)
    }

    private fun navigateToTestResultSetup() {
        navigateTo(ManualTestResultUploadFlowActivity::class.java)
    }

    /**
     * Opens the pass with a shared-element transition from the tapped widget.
     */
    private fun navigateToHealthPass(view: View) {
        navigateTo(
            HealthPassActivity::class.java,
            sharedElements = arrayOf(
                Pair(view, getString(R.string.health_pass_widget_transaction_name))
            )
        )
    }

    private fun navigateToHealthPassQr() {
        navigateTo(HealthPassQrActivity::class.java)
    }

    /**
     * Overload without a shared element, used for taps that come from a bottom sheet.
     */
    private fun navigateToHealthPass() {
        navigateTo(
            HealthPassActivity::class.java,
        )
    }

    /**
     * The health setup sheet shown most recently; a visible one is closed before a new sheet is
     * shown, and it is dismissed when the setup flow starts or the Mobile ID pending message is
     * shown.
     */
    private var healthPassSetupFragment: HealthPassSetupFragment? = null
    private fun showHealthPassSetup() {
        healthPassSetupFragment?.let {
            if (it.isVisible) {
                it.close()
            }
        }

        healthPassSetupFragment = HealthPassSetupFragment().apply {
            show(supportFragmentManager, HealthPassSetupFragment.TAG)
        }
    }

    /**
     * Dismisses the setup sheet before opening the full setup flow.
     */
    private fun startHealthPassSetupFlow() {
        healthPassSetupFragment?.dismiss()
        navigateTo(HealthPassSetupFlowActivity::class.java)
    }

    private fun showMobileIdPendingMessage() {
        healthPassSetupFragment?.dismiss()
        makeShortToast(getString(R.string.health_pass_mobile_id_pending_message))
    }

    override fun onHealthPassPromoActivated() {
        viewModel.onHealthPassActivated()
    }

    override fun onMobileIdSetupClose() {
    }

    override fun onMobileIdSetup() {
        viewModel.onMobileIdSetup()
    }

    /**
     * Only PENDING and ACTIVE passes react: PENDING shows the invitation sheet, and ACTIVE opens
     * the pass with its widget as the shared element.
     */
    private fun navigateToOrgPass(pass: Pass.Organization, view: ConstraintLayout) {
        when (pass.status) {
            PassStatuses.PENDING -> {
                showPassInvitation(pass.id)
            }
            PassStatuses.ACTIVE -> {
                navigateTo(
                    OrgPassActivity::class.java,
                    params = OrgPassActivity.getStartParams(pass),
                    sharedElements =
                    arrayOf(Pair(view, getString(R.string.org_pass_widget_transaction_name)))
                )
            }
            else -> {}
        }
    }

    /**
     * Shows a fresh invitation sheet on every call; unlike the contextual and setup sheets, it is
     * not tracked.
     */
    private fun showPassInvitation(id: String) {
        PassInvitationBottomSheetFragment.newInstance(id)
            .show(supportFragmentManager, "PassInvitationBottomSheetFragment")
    }

    /**
     * With needLogin set, the pass opens after a successful unlock or when no device credential is
     * available, and any other result is only logged. Without needLogin it opens directly.
     */
    private fun navigateToMobileIdPassWithAuthCheck(view: View, mobileIdPassObject: MobileIdPassObject) {
        if (mobileIdPassObject.needLogin) {
            localAuthenticationProvider.authenticateDeviceCredential(this) { result ->
                when (result) {
                    is LocalAuthenticationProvider.AuthResult.NotAvailable -> { // dont have a configured pin, biometric
                        navigateToMobileIdPass(view, mobileIdPassObject.id)
                    }
                    LocalAuthenticationProvider.AuthResult.Success -> { // unlock success
                        navigateToMobileIdPass(view, mobileIdPassObject.id)
                    }
                    else -> {
                        Timber.e("local bio auth failed")
                    }
                }
            }
        } else {
            navigateToMobileIdPass(view, mobileIdPassObject.id)
        }
    }

    private fun navigateToMobileIdPass(view: View, id: String) {
        navigateTo(
            MobileIDPassDetailActivity::class.java,
            params = mapOf(
                MobileIDPassDetailActivity.EXTRA_PARAM_ID to id,
            ),
            sharedElements = arrayOf(
                Pair(view, getString(R.string.mobile_id_pass_widget_transaction_name))
            )
        )
    }

    /**
     * Thin wrapper used by onActivityResult to start the promo flow.
     */
    private fun onPromoPassClick(buttonActionText: String) {
        viewModel.onPromoPassClick(buttonActionText)
    }

    /**
     * Request and result codes matched in onActivityResult.
     */
    companion object {
        const val VERIFF_ACTIVITY_REQUEST_CODE = 1002
        const val CONTEXTUAL_ACTIVITY_REQUEST_CODE = 1006
        const val SETUP_ID_RESULT_CODE = 42
    }
}
