/*
 * Shows an icon, a text and an action button. The widget stores no state of its own. Each render
 * call copies the given state's resources, click handler and loading flag onto the child views, so
 * every call must pass a complete state.
 */
package co.rallaro.uicomponents.contextualcard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import co.rallaro.uicomponents.Widget
import co.rallaro.uicomponents.buttons.ButtonState
import co.rallaro.uicomponents.databinding.ContextualAlertCardWidgetBinding

/**
 * A widget with some text and an action button
 */
class ContextualAlertCardWidget @JvmOverloads constructor(
  context: Context, val attrs: AttributeSet? = null, defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle),
  Widget<ContextualAlertCardWidget, ContextualAlertCardState> {
  private val binding: ContextualAlertCardWidgetBinding =
    ContextualAlertCardWidgetBinding.inflate(LayoutInflater.from(context), this, true)

  override fun render(state: ContextualAlertCardState): ContextualAlertCardWidget {
    // getText returns a CharSequence, so styling in the string resource is kept.
    binding.alertCardText.text = context.getText(state.textRes)
    binding.alertCardIcon.setImageResource(state.iconRes)
    binding.alertCardButton.buttonState =
      ButtonState.Black(
        buttonText =
          binding.alertCardButton.context.getString(
            state.buttonTextRes
          ))
    // This replaces the listener from the previous render. The lambda keeps the state passed in
    // this call.
    binding.alertCardButton.setOnClickListener { state.onButtonClick() }
    binding.alertCardButton.setAnimationEnabled(state.isLoadingButton)
    return this
  }
}
