/*
 * Wraps a Lottie loader animation in a custom layout. Each constructor inflates the view binding
 * first, then picks the white or black loader resource and loads it to loop endlessly. play shows
 * the animation view and starts it, pause and resume hold and continue playback, and stop cancels
 * it and hides the view.
 */
package co.rallaro.util

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import co.rallaro.R
import co.rallaro.databinding.ControlAnimationLoadingBinding
import com.airbnb.lottie.LottieDrawable

class LoadingAnimation : LinearLayoutCompat {

    private lateinit var binding: ControlAnimationLoadingBinding
    /**
     * The white loader is the default, and only setResources switches it to black.
     */
    private var animationResourceId = R.raw.animation_loader_white

    constructor(context: Context) : super(context) {
        initializeViews(context)
        animationResourceId = R.raw.animation_loader_white
        loadAnimation()
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        // The binding must exist before setResources, because setResources ends in loadAnimation,
        // which reads binding.
        initializeViews(context)
        setResources(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initializeViews(context)
        setResources(attrs)
    }

    private fun setResources(attrs: AttributeSet) {
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingAnimation,0, 0)
        // Any non-zero value of the first styleable attribute selects the black loader
        if(typedArray.getInt(R.styleable.LoadingAnimation_loaderColor, 0) != 0) {
            animationResourceId = R.raw.animation_loader_black
        }
        // Releases the TypedArray once the attribute is read, before the animation is loaded.
        typedArray.recycle()
        loadAnimation()
    }

    private fun initializeViews(context: Context) {
        binding = ControlAnimationLoadingBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun loadAnimation() {
        binding.loadingAnimation.setAnimation(animationResourceId)
        // INFINITE keeps the loader looping until pause or stop is called.
        binding.loadingAnimation.repeatCount = LottieDrawable.INFINITE
    }

    fun play() {
        binding.loadingAnimation.visibility = VISIBLE
        binding.loadingAnimation.playAnimation()
    }

    fun pause() {
        binding.loadingAnimation.pauseAnimation()
    }

    fun resume() {
        binding.loadingAnimation.resumeAnimation()
    }

    fun stop() {
        binding.loadingAnimation.cancelAnimation()
        // GONE also frees the layout space, and play sets the view back to VISIBLE.
        binding.loadingAnimation.visibility = GONE
    }
}
