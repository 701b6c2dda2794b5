package co.rallaro.common.ui.adapters

import android.view.animation.Animation

/**
 * An AnimationListener that does nothing, so a caller overrides only the callbacks it needs.
 */
open class AnimationListenerAdapter : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) = Unit

    override fun onAnimationEnd(animation: Animation?) = Unit

    override fun onAnimationRepeat(animation: Animation?) = Unit
}
