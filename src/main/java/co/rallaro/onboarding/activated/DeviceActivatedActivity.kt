/*
 * Shows the device-activated screen, which plays an animation and then leaves for the home screen.
 * It leaves either when the animation ends or when the done button is tapped. Both paths call the
 * view model's onDeviceActivatedFinished. The observer turns the resulting navigation event into
 * navigateAndClose to HomeActivity, with no transition animation.
 */
package co.rallaro.onboarding.activated

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import co.rallaro.common.ui.extensions.navigateAndClose
import co.rallaro.common.ui.extensions.safeScreenshot
import co.rallaro.databinding.ActivityDeviceActivatedBinding
import co.rallaro.home.HomeActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DeviceActivatedActivity : Hilt_DeviceActivatedActivity() {

    /**
     * NONE mode skips synchronization; the binding is only touched from onCreate and the UI
     * callbacks it sets up.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityDeviceActivatedBinding.inflate(layoutInflater)
    }

    private val viewModel: DeviceActivatedViewModel by viewModels()

    /* Lifecycle */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        safeScreenshot()
        setContentView(binding.root)
        initUI()
        setUIListeners()
        initObservers()
    }

    /* Observers */
    private fun initObservers() {
        viewModel.navigation.observe(this, {
            // Any value other than DeviceActivated returns from the lambda without acting.
            when (it.consume()) {
                DeviceActivatedNavigation.DeviceActivated -> goToHome()
                else -> return@observe
            }
        })
    }

    /* UI Setup */
    private fun initUI() {
        // Lets the window lay out beyond the screen edges, such as under the system bars.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        binding.activatedAnimation.apply {
            addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    viewModel.onDeviceActivatedFinished()
                }
            })
            playAnimation()
        }
    }

    private fun setUIListeners() {
        binding.onboardingDoneButton.setOnClickListener {
            viewModel.onDeviceActivatedFinished()
        }
    }

    /* Navigation */
    private fun goToHome() {
        navigateAndClose(HomeActivity::class.java)
        // Passing zero for both enter and exit resources disables the transition animation.
        overridePendingTransition(0, 0)
    }
}
