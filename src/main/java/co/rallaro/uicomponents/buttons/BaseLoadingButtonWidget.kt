/*
 * Wraps a Button and a Lottie animation view that a subclass supplies, and turns a click into a
 * loading indicator. The text clears, the button disables and the looping animation plays until
 * onOperationFinished restores them. A subclass must call initButtonWithAttribs before anything
 * writes buttonState, because each state change uses the lateinit button and animationView.
 * Setting buttonState restyles the button's background tint, text colour and loader animation.
 * Clicks from the button's listener, from a touch-up on this layout, or from click() all go
 * through handleClick.
 */
package co.rallaro.uicomponents.buttons

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.Button

import androidx.annotation.RawRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible

import co.rallaro.uicomponents.R

import com.airbnb.lottie.LottieAnimationView

abstract class BaseLoadingButtonWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    /**
     * Assigned only in initButtonWithAttribs, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var button: Button

    lateinit var animationView: LottieAnimationView

    /**
     * Invoked on each handled click, after the animation has started, and null means a click only
     * starts the animation.
     */
    var onClickListener: (() -> Unit)? = null

    /**
     * When false, handleClick and playAnimation leave the text, enabled state and animation as
     * they are.
     */
    var isAnimationEnabled: Boolean = true

    // The callers' form of the isAnimationEnabled setter (the property's own setter takes that JVM name).
    @JvmName("enableAnimation")
    fun setAnimationEnabled(enabled: Boolean) {
        isAnimationEnabled = enabled
    }

    /**
     * Each appearance method sets this to a white or black loader, and loadAnimation then reads
     * it.
     */
    @RawRes
    var animationResourceId: Int = R.raw.animation_loader_white

    /**
     * The initializer skips the setter, so nothing is styled until a state is assigned, and each
     * later assignment restyles the button through updateWithCurrentState.
     */
    var buttonState: ButtonState = ButtonState.Black("")
        set(value) {
            field = value
            updateWithCurrentState()
        }

    /**
     * Must run before any buttonState write. Text defaults to empty and enabled defaults to true
     * when the XML omits them. base_button_style goes through getStateFromValue, and the state is
     * assigned at once, which restyles the button. The typed array is recycled last because the
     * state lookup still reads from it.
     */
    protected fun initButtonWithAttribs(
        attrs: AttributeSet,
        loadingActionButton: Button,
        lottieAnimationView: LottieAnimationView
    ) {
        button = loadingActionButton
        animationView = lottieAnimationView

        val attributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.BaseLoadingButtonWidget,
            0,
            0
        )

        val buttonText = attributes.getString(R.styleable.BaseLoadingButtonWidget_android_text) ?: ""
        val buttonEnabled = attributes.getBoolean(R.styleable.BaseLoadingButtonWidget_android_enabled, true)

        loadingActionButton.isEnabled = buttonEnabled
        loadingActionButton.text = buttonText

        loadingActionButton.setOnClickListener { handleClick() }
        buttonState = ButtonState.getStateFromValue(
            attributes.getInt(R.styleable.BaseLoadingButtonWidget_base_button_style, 0),
            buttonText
        )

        attributes.recycle()
    }

    /**
     * Treats an ACTION_UP that reaches this layout as a click, without checking whether the button
     * is enabled, and returns false for every other action.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_UP -> handleClick()
            else -> false
        }
    }

    /**
     * Adapts a standard View listener into the lambda that handleClick invokes, passing this
     * widget as the clicked view. A null listener clears it, and the listener is not handed to the
     * superclass.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        onClickListener = listener?.let { { it.onClick(this) } }
    }

    /**
     * Text comes from the state first, then the appearance method chooses colours and the loader
     * resource. loadAnimation must run last so it uses the resource just chosen.
     */
    private fun updateWithCurrentState() {
        button.text = buttonState.buttonText
        when (buttonState) {
            is ButtonState.Black -> setBlackAppearance()
            is ButtonState.BlackOutline -> setBlackOutlineAppearance()
            is ButtonState.Grey -> setGreyAppearance()
            is ButtonState.MediumGrey -> setMediumGreyAppearance()
            is ButtonState.Red -> setRedAppearance()
            is ButtonState.Transparent -> setTransparentAppearance()
            is ButtonState.White -> setWhiteAppearance()
        }

        loadAnimation()
    }

    /**
     * Each appearance method sets the background, a text colour and the loader resource for its
     * state, for example black text with the black loader here.
     */
    private fun setWhiteAppearance(){
        setBackgroundResourceWithPaddingColor()
        button.setTextColor(ContextCompat.getColor(button.context, R.color.button_color_text_black))
        animationResourceId = R.raw.animation_loader_black
    }

    private fun setMediumGreyAppearance(){
        setBackgroundResourceWithPaddingColor()
        button.setTextColor(ContextCompat.getColor(button.context, R.color.button_color_text_black))
        animationResourceId = R.raw.animation_loader_white
    }

    /**
     * Setting a background can replace the view's padding with the drawable's own padding, so all
     * four values are captured first and restored afterwards. Transparent gets no background and
     * BlackOutline gets an untinted outline drawable. Every other state gets a tinted copy of the
     * base shape.
     */
    private fun setBackgroundResourceWithPaddingColor() {
        val topPadding = button.paddingTop
        val bottomPadding = button.paddingBottom
        val leftPadding = button.paddingLeft
        val rightPadding = button.paddingRight

        val backgroundResource = when (buttonState) {
            is ButtonState.Black -> tintButtonDrawable(R.color.button_color_black)
            is ButtonState.Grey -> tintButtonDrawable(R.color.button_color_grey)
            is ButtonState.Transparent -> null
            is ButtonState.Red -> tintButtonDrawable(R.color.button_color_red)
            is ButtonState.White -> tintButtonDrawable(R.color.button_color_white)
            is ButtonState.BlackOutline -> ContextCompat.getDrawable(
                button.context,
                R.drawable.button_action_base_outline
            )

            is ButtonState.MediumGrey -> tintButtonDrawable(R.color.button_color_medium_grey)
        }

        button.background = backgroundResource
        button.setPadding(leftPadding, topPadding, rightPadding, bottomPadding)
    }

    private fun setBlackAppearance() {
        setBackgroundResourceWithPaddingColor()
        button.setTextColor(ContextCompat.getColor(button.context, R.color.button_color_text_white))
        animationResourceId = R.raw.animation_loader_white
    }

    private fun setBlackOutlineAppearance() {
        setBackgroundResourceWithPaddingColor()
        button.setTextColor(ContextCompat.getColor(button.context, R.color.button_color_text_black))
        animationResourceId = R.raw.animation_loader_black
    }

    private fun setGreyAppearance() {
        setBackgroundResourceWithPaddingColor()
        button.setTextColor(ContextCompat.getColor(button.context, R.color.button_color_text_black))
        animationResourceId = R.raw.animation_loader_black
    }

    private fun setRedAppearance() {
        setBackgroundResourceWithPaddingColor()
        button.setTextColor(ContextCompat.getColor(button.context, R.color.white))
        animationResourceId = R.raw.animation_loader_white
    }
    private fun setTransparentAppearance() {
        setBackgroundResourceWithPaddingColor()
        button.setTextColor(ContextCompat.getColor(button.context, R.color.button_color_text_black))
        animationResourceId = R.raw.animation_loader_black
    }

    private fun loadAnimation() {
        animationView.setAnimation(animationResourceId)
        animationView.repeatCount = ValueAnimator.INFINITE
    }

    /**
     * mutate() gives this drawable its own state, so the tint does not spread to other users of
     * the same resource. Returns null if the resource cannot be loaded.
     */
    private fun tintButtonDrawable(buttonColor: Int): Drawable? {
        return AppCompatResources.getDrawable(
            context,
            R.drawable.button_action_base
        )?.let { drawable ->
            val wrappedDrawable = DrawableCompat.wrap(drawable.mutate())
            DrawableCompat.setTint(
                wrappedDrawable,
                ContextCompat.getColor(context, buttonColor)
            )
            wrappedDrawable
        }
    }

    /**
     * Always returns true, so onTouchEvent reports the ACTION_UP as consumed.
     */
    private fun handleClick(): Boolean {
        if (isAnimationEnabled) {
            playAnimation()
        }
        onClickListener?.invoke()
        return true
    }

    /**
     * Disabling the button blocks further clicks while loading, and the animation loops because
     * loadAnimation set an infinite repeat count.
     */
    fun playAnimation() {
        if (this.isAnimationEnabled) {
            button.text = ""
            button.isEnabled = false
            animationView.isVisible = true
            animationView.playAnimation()
        }
    }

    /**
     * Programmatic click that does nothing while the button is disabled, including during loading.
     */
    fun click() {
        if (button.isEnabled) {
            handleClick()
        }
    }

    fun getCurrentText() : String {
        return buttonState.buttonText
    }

    fun onOperationFinished() {
        stopAnimation()
    }
    /**
     * Returns the flag read back after setting it, so false.
     */
    fun disable() : Boolean{
        button.isEnabled = false
        return button.isEnabled
    }
    fun enable() : Boolean {
        button.isEnabled = true
        return button.isEnabled
    }

    /**
     * Hides the loader and reruns updateWithCurrentState to reapply styling, text and the loader
     * resource. It then re-enables the button that playAnimation disabled.
     */
    private fun stopAnimation() {
        animationView.cancelAnimation()
        animationView.isGone = true
        updateWithCurrentState()
        button.isEnabled = true
        button.text = buttonState.buttonText
    }
}
