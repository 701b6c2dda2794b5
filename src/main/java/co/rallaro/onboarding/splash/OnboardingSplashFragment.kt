/*
 * Shows the onboarding splash. When the main animation ends, the circles animation starts, the
 * action button fades in over 1.5 seconds and the skip text is hidden. The binding is built lazily
 * through viewBinding and returned as the fragment's view, and all the wiring is done in
 * onViewCreated through one animator listener. Outside production the action button appears as
 * soon as the main animation starts.
 */
package co.rallaro.onboarding.splash

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import co.rallaro.ProxyV3App
import co.rallaro.common.ui.extensions.viewBinding
import co.rallaro.databinding.FragmentOnboardingSplashBinding

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OnboardingSplashFragment : Hilt_OnboardingSplashFragment() {

    /**
     * Inflated with the activity's layout inflater and no parent, so the inflater and container
     * passed to onCreateView are not used.
     */
    private val binding: FragmentOnboardingSplashBinding by viewBinding {
        FragmentOnboardingSplashBinding.inflate(requireActivity().layoutInflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // Only start and end do any work; repeat and cancel are no-ops.
            onboardingSplashAnimation.addAnimatorListener(object : Animator.AnimatorListener {

                override fun onAnimationEnd(animation: Animator) {
                    onboardingSplashCirclesAnimation.playAnimation()
                    val fadeIn =
                        ObjectAnimator.ofFloat(onboardingSplashActionButton, "alpha", 0f, 1f)
                    fadeIn.duration = 1500
                    val animationSet = AnimatorSet()
                    animationSet.play(fadeIn)
                    animationSet.start()
                    onboardingSplashActionButton.visibility = View.VISIBLE
                    tvSkip.visibility = View.GONE
                }

                override fun onAnimationStart(animation: Animator) {
                    // Outside production the button can be used during the whole main animation;
                    // in production it appears only when the animation ends.
                    if (!ProxyV3App.isProduction()) {
                        onboardingSplashActionButton.visibility = View.VISIBLE
                    }
                }

                override fun onAnimationRepeat(animation: Animator) = Unit

                override fun onAnimationCancel(animation: Animator) = Unit
            })
        }
    }
}
