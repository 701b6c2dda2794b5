/*
 * Runs the onboarding flow as one activity that swaps fragments in a single container whenever
 * OnBoardingViewModel emits a navigation event. Each step has its own view model, whose events the
 * activity forwards to OnBoardingViewModel, which then emits the next step, so control runs from
 * step view model to activity to main view model and back to a fragment transaction. Every
 * transaction is pushed on the back stack under the navigation's class name. A back stack listener
 * reads that name to set the up and skip buttons. Bluetooth requests arrive through
 * BluetoothEnablementEventListener and launch the system enable dialog.
 */
package co.rallaro.onboarding

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import co.rallaro.R
import co.rallaro.common.ui.camera.CameraSupport
import co.rallaro.common.ui.extensions.gone
import co.rallaro.common.ui.extensions.navigateAndClose
import co.rallaro.common.ui.extensions.navigateTo
import co.rallaro.common.ui.extensions.safeScreenshot
import co.rallaro.common.ui.extensions.setLightFullScreen
import co.rallaro.common.ui.extensions.visible
import co.rallaro.common.ui.gallery.GallerySupport
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.common.ui.permissions.PermissionSupport
import co.rallaro.databinding.ActivityOnboardingBinding
import co.rallaro.onboarding.activated.DeviceActivatedActivity
import co.rallaro.onboarding.bluetooth.BluetoothEnablementEventListener
import co.rallaro.onboarding.bluetooth.BluetoothEnablementFragment
import co.rallaro.onboarding.code.VerifyEmailFragment
import co.rallaro.onboarding.code.VerifyEmailNavigation
import co.rallaro.onboarding.code.VerifyEmailViewModel
import co.rallaro.onboarding.email.EnterEmailAddressFragment
import co.rallaro.onboarding.email.EnterEmailNavigation
import co.rallaro.onboarding.email.EnterEmailViewModel
import co.rallaro.onboarding.location.LocationPermissionEvent
import co.rallaro.onboarding.location.LocationPermissionFragment
import co.rallaro.onboarding.location.LocationPermissionViewModel
import co.rallaro.onboarding.name.EnterConfirmNameFragment
import co.rallaro.onboarding.name.EnterNameNavigation
import co.rallaro.onboarding.name.EnterNameViewModel
import co.rallaro.onboarding.photo.ConfirmPhotoFragment
import co.rallaro.onboarding.photo.PhotoCropFragment
import co.rallaro.onboarding.photo.PhotoNavigation
import co.rallaro.onboarding.photo.PhotoSourceSelectionFragment
import co.rallaro.onboarding.photo.ProfilePhotoViewModel
import co.rallaro.onboarding.splash.OnboardingSplashFragment
import co.rallaro.troubleshoot.summary.HelpReportSummaryActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlin.LazyThreadSafetyMode

/**
 * Implements BluetoothEnablementEventListener, so the Bluetooth step's two callbacks land in
 * onEnableBluetoothRequested and onBluetoothEnabled below.
 */
@AndroidEntryPoint
class OnboardingActivity : co.rallaro.di.HiltActivity(), BluetoothEnablementEventListener {

    /**
     * Main flow view model: it receives every forwarded step result and is the only source of the
     * navigation events that change the visible fragment.
     */
    private val viewModel: OnBoardingViewModel by viewModels()
    private val profilePhotoViewModel: ProfilePhotoViewModel by viewModels()
    /**
     * Built on first access without synchronisation (LazyThreadSafetyMode.NONE), so it must only
     * be touched from the main thread, as every use here is.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityOnboardingBinding.inflate(layoutInflater) }
    private val locationPermissionViewModel by viewModels<LocationPermissionViewModel>()
    private val verifyEmailViewModel: VerifyEmailViewModel by viewModels()
    private val enterNameViewModel: EnterNameViewModel by viewModels()
    private val enterEmailViewModel: EnterEmailViewModel by viewModels()

    /**
     * These fragments are created once and reused on later visits. The name and verify-email
     * fragments are created anew per navigation because they take arguments.
     */
    private val splashFragment by lazy { OnboardingSplashFragment() }
    private val enterEmailFragment by lazy { EnterEmailAddressFragment.newInstance() }
    private val takePhotoFragment by lazy { PhotoSourceSelectionFragment.newInstance() }
    private val photoCropFragment by lazy { PhotoCropFragment.newInstance() }
    private val confirmPhotoFragment by lazy { ConfirmPhotoFragment.newInstance() }
    private val locationPermissionFragment by lazy { LocationPermissionFragment() }
    private val bluetoothEnablementFragment by lazy { BluetoothEnablementFragment() }

    /**
     * Assigned at the end of onCreate; reading any of these earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var permissionSupport: PermissionSupport
    private lateinit var cameraSupport: CameraSupport
    private lateinit var gallerySupport: GallerySupport

    override fun onCreate(savedInstanceState: Bundle?) {
        // super always receives a bundle, an empty one on a first launch.
        super.onCreate(savedInstanceState ?: Bundle())
        safeScreenshot()
        // The content view, and with it the fragment container, must exist before observers are
        // registered, because a navigation event commits a transaction into that container.
        setContentView(binding.root)
        registerObservers()
        registerListeners()
        initUI()

        permissionSupport = PermissionSupport.build(this)
        cameraSupport = CameraSupport.build(this)
        gallerySupport = GallerySupport.build(this)
    }
    /**
     * The skip button is only made visible on the TakePhoto step, so this click only happens
     * there.
     */
    private fun registerListeners() {
        with(binding) {
            skipButton.setOnClickListener {
                viewModel.onSkipPhotoClick()
            }
        }
    }

    private fun initUI() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.title = ""
        }

        setLightFullScreen()

        // With the full-screen layout the content draws under the system bars. The toolbar is
        // pushed below the status bar and the container padded top and bottom so nothing is
        // covered.
        ViewCompat.setOnApplyWindowInsetsListener(binding.onboardingContainer) { view, insets ->
            binding.toolbar.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = insets.systemWindowInsetTop
            }
            view.setPadding(
                view.paddingLeft,
                insets.systemWindowInsetTop,
                view.paddingRight,
                insets.systemWindowInsetBottom
            )
            // Returning the insets unconsumed lets child views still receive them.
            insets
        }
    }

    /**
     * The up arrow behaves exactly like back. True is returned for every item, so nothing falls
     * through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return true
    }

    private fun registerObservers() {
        registerMainNavigation()
        registerStackObserver()
        registerDependencyObservers()
    }

    /**
     * Each step view model's navigation LiveData is observed for this activity's lifecycle. Each
     * observer consumes the event and maps it to one OnBoardingViewModel call. Any other value,
     * including whatever consume() yields for an already handled event, is ignored.
     */
    private fun registerDependencyObservers() {
        val photoNavObserver = Observer<Event<PhotoNavigation>> { event ->
            when (event.consume()) {
                PhotoNavigation.Uploaded -> viewModel.onPhotoUploaded()
                PhotoNavigation.PhotoCropped -> {
                    viewModel.onPhotoCropped()
                }
                PhotoNavigation.UriSelected -> viewModel.onPhotoUriSelected()
                PhotoNavigation.SkipRequested -> viewModel.onPhotoUploadSkipRequested()
                PhotoNavigation.RetakePhoto -> viewModel.onTakeAnotherPhotoClick()
                else -> {}
            }
        }
        // Photo steps report upload, crop, source choice, skip and retake. The main view model
        // decides which photo fragment comes next.
        profilePhotoViewModel.navigation.observe(this, photoNavObserver)

        val locationObserver = Observer<Event<LocationPermissionEvent>> { event ->
            when (event.consume()) {
                LocationPermissionEvent.LocationPermissionGranted -> {
                    viewModel.onLocationGranted()
                }
                else -> {}
            }
        }
        // Only a granted permission advances the flow. Other location events are left to the
        // location step itself.
        locationPermissionViewModel.locationPermissionEvent.observe(this, locationObserver)

        val verifyEmailObserver = Observer<Event<VerifyEmailNavigation>> { event ->
            when (event.consume()) {
                VerifyEmailNavigation.Done -> viewModel.onEmailVerified()
                VerifyEmailNavigation.GoToSendFeedback -> viewModel.onGoToSendFeedbackRequested()
                else -> {}
            }
        }
        verifyEmailViewModel.navigation.observe(this, verifyEmailObserver)

        val enterNameObserver = Observer<Event<EnterNameNavigation>> { event ->
            when (event.consume()) {
                EnterNameNavigation.OnEnterCurrentUserClick -> viewModel.onEnterCurrentUserClick()
                EnterNameNavigation.OnNameUpdated -> viewModel.onNameUpdated()
                else -> {}
            }
        }
        enterNameViewModel.navigation.observe(this, enterNameObserver)

        val enterEmailObserver = Observer<Event<EnterEmailNavigation>> { event ->
            when (val navigation = event.consume()) {
                is EnterEmailNavigation.OnEmailEntered -> {
                    // The entered address is handed on; it comes back inside
                    // OnBoardingNavigation.VerifyEmail to build the verify fragment.
                    viewModel.onEmailEntered(navigation.email)
                }
                else -> {}
            }
        }
        enterEmailViewModel.navigation.observe(this, enterEmailObserver)
    }

    /**
     * Shows or hides the up button and the skip button
     * depending on the fragment on top of the back stack.
     */
    private fun registerStackObserver() {
        // Runs after each back stack change, pops included. It resets both buttons to their
        // defaults first, so only the top entry's rule applies.
        supportFragmentManager.addOnBackStackChangedListener {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            binding.skipButton.gone()

            // The entry name is the tag given in goToFragment. For example, a name ending in
            // "OnBoardingNavigation$TakePhoto" yields "TakePhoto", which shows the skip button.
            val topEntryName = supportFragmentManager
                .getBackStackEntryAt(supportFragmentManager.backStackEntryCount - 1).name
                ?.split("$")
                ?.last()

            when (topEntryName) {
                "EnterName" -> supportActionBar?.setDisplayHomeAsUpEnabled(
                    false
                )
                "TakePhoto" -> binding.skipButton.visible()
            }
        }
    }

    private fun registerMainNavigation() {
        viewModel.navigation.observe(
            this,
            Observer<Event<OnBoardingNavigation>> { event ->
                binding.skipButton.gone()
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                when (val navigation = event.consume()) {
                    OnBoardingNavigation.Welcome -> goToFragment(navigation, splashFragment)

                    OnBoardingNavigation.EnterName -> {
                        // The up arrow is hidden here and hidden again by the back stack listener
                        // after commit, because that listener first sets it back to true.
                        supportActionBar?.setDisplayHomeAsUpEnabled(false)
                        goToFragment(navigation, EnterConfirmNameFragment.newInstance(false))
                    }
                    OnBoardingNavigation.TakePhoto -> goToFragment(navigation, takePhotoFragment)
                    OnBoardingNavigation.PhotoCrop -> goToFragment(navigation, photoCropFragment)

                    OnBoardingNavigation.PhotoConfirm -> goToFragment(navigation, confirmPhotoFragment)

                    OnBoardingNavigation.BluetoothEnablement -> goToFragment(navigation, bluetoothEnablementFragment)

                    OnBoardingNavigation.ConfirmName -> goToFragment(navigation, EnterConfirmNameFragment.newInstance(true))

                    OnBoardingNavigation.EnterEmail -> goToFragment(navigation, enterEmailFragment)

                    OnBoardingNavigation.LocationAccess -> goToFragment(navigation, locationPermissionFragment)

                    is OnBoardingNavigation.VerifyEmail -> goToFragment(navigation, VerifyEmailFragment.newInstance(navigation.email))

                    is OnBoardingNavigation.GoToSendFeedback -> navigateTo(HelpReportSummaryActivity::class.java)

                    // Leaves onboarding entirely rather than adding another fragment.
                    OnBoardingNavigation.DeviceActivated -> goToDeviceActivated()
                    else -> {}
                }
            }
        )
    }

    /**
     * Starts the activated screen. overridePendingTransition must follow the start call directly
     * to replace its animation.
     */
    private fun goToDeviceActivated() {
        navigateAndClose(DeviceActivatedActivity::class.java)

        // no transition animation
        overridePendingTransition(0, 0)
    }

    /**
     * The last entry is never popped. With one entry the activity finishes instead, so the
     * container is not left empty after a pop.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    private fun goToFragment(onBoardingNavigation: OnBoardingNavigation, fragment: Fragment) {
        // The tag is the binary name of the navigation's class, e.g.
        // "co.rallaro.onboarding.OnBoardingNavigation$EnterName" for a nested type; the back stack
        // listener splits on "$" and matches the last part ("EnterName"), so renaming a navigation
        // type changes both the tag and that match.
        val tag = onBoardingNavigation::class.java.name
        // reuse a fragment already added under this tag
        val fragmentToBeShown = supportFragmentManager.findFragmentByTag(tag) ?: fragment
        // replace removes whatever fragment is in the container. addToBackStack records this under
        // the tag, so popBackStack restores the previous fragment. commit is asynchronous, and the
        // back stack listener runs once it has executed.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.onboarding_container, fragmentToBeShown)
            .addToBackStack(tag)
            .commit()
    }

    companion object {
        /**
         * Request code passed with the Bluetooth enable intent.
         */
        private const val ACTION_INTENT_CODE = 999
    }

    override fun onEnableBluetoothRequested() {
        // Opens the system dialog that asks the user to turn on Bluetooth.
        val enableIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        startActivityForResult(enableIntent, ACTION_INTENT_CODE)
    }

    override fun onBluetoothEnabled() {
        // Enabling Bluetooth is reported to the main view model, which then emits the next step.
        viewModel.onBluetoothEnabled()
    }
}
