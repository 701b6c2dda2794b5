/*
 * Shows a text and an animation view driven by one stored state. That state is first built from
 * XML attributes in init and later replaced through render. Both paths go through setState, which
 * stores the new state and copies its text and animation resource onto the child views.
 * playAnimation and setAnimationListener act directly on the animation view and leave the state
 * unchanged.
 */
package co.rallaro.uicomponents.contextualcard

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import co.rallaro.uicomponents.R
import co.rallaro.uicomponents.Widget
import co.rallaro.uicomponents.databinding.WidgetAnimationDocumentBinding
import co.rallaro.uicomponents.util.extractFromAttributeSet

/**
 * A widget with some text and an animation
 */
class AnimationDocumentWidget @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle),
  Widget<AnimationDocumentWidget, AnimationDocumentWidgetState> {
  
  /**
   * Inflating with attachToRoot true makes the layout's views children of this widget. This
   * property and state must stay declared above init, because init calls applyState, which reads
   * both.
   */
  private val binding: WidgetAnimationDocumentBinding =
    WidgetAnimationDocumentBinding.inflate(LayoutInflater.from(context), this, true)
  
  /**
   * Holds empty text and resource id 0 until attributes or render supply real values.
   */
  private var state: AnimationDocumentWidgetState = AnimationDocumentWidgetState(
    text = "",
    animRes = 0
  )
  
  init {
    // When an attribute is missing, the text falls back to "", animRes to 0 and autoplay to true.
    extractFromAttributeSet(attrs, R.styleable.AnimationDocument) { typedArray ->
      setState(state.copy(
        text = typedArray.getString(R.styleable.AnimationDocument_text) ?: "",
        animRes = typedArray.getResourceId(R.styleable.AnimationDocument_animRes, 0),
        isAutoplay = typedArray.getBoolean(R.styleable.AnimationDocument_animAutoplay, true),
      ))
    }
  }
  
  /**
   * Every state change passes through here, so the views always match the stored state.
   */
  private fun setState(value: AnimationDocumentWidgetState) {
    state = value
    applyState()
  }
  
  override fun render(state: AnimationDocumentWidgetState): AnimationDocumentWidget {
    setState(state)
    return this
  }
  
  private fun applyState() {
    binding.animationDocumentTextview.text = state.text
    binding.animationDocumentAnim.setAnimation(state.animRes)
  }
  
  fun playAnimation() {
    binding.animationDocumentAnim.playAnimation()
  }
  
  fun setAnimationListener(animationListener: Animator.AnimatorListener) {
    binding.animationDocumentAnim.addAnimatorListener(animationListener)
  }
}
