/*
 * Shows a Health Pass setup promo inside a FrameLayout. The layout is inflated once at
 * construction. Each render call binds to that layout and connects the action and close views to
 * the lambdas in the given state. Setup is the only State variant, so every render shows the
 * invite container.
 */
package co.rallaro.pass.health.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import co.rallaro.pass.health.R
import co.rallaro.pass.health.databinding.WidgetHealthPassPromoSetupBinding
import co.rallaro.uicomponents.Widget

/**
 * Promo [Widget] for setting up a Health Pass.
 */
class HealthPassPromoSetupWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr),
    Widget<HealthPassPromoSetupWidget, HealthPassPromoSetupWidget.State> {

    init {
        inflate(context, R.layout.widget_health_pass_promo_setup, this)
    }

    override fun render(state: State): HealthPassPromoSetupWidget {
        // The layout that init inflated is the first child, so this binding depends on nothing
        // having been added in front of it.
        val widgetBinding = WidgetHealthPassPromoSetupBinding.bind(getChildAt(0))
        when (state) {
            is State.Setup -> {
                renderSetup(state, widgetBinding)
            }
        }

        return this
    }

    private fun renderSetup(state: State.Setup, widgetBinding: WidgetHealthPassPromoSetupBinding) {
        widgetBinding.containerInvite.visibility = VISIBLE
        // Each render replaces the previous click listeners, so only the most recent state's
        // callbacks fire.
        widgetBinding.btAction.setOnClickListener { state.onSetup() }
        widgetBinding.ivClose.setOnClickListener { state.onClose() }
    }

    sealed class State : Widget.State {

        /**
         * Setup user's Health Pass.
         */
        data class Setup(
            val onSetup: () -> Unit,
            val onClose: () -> Unit,
        ) : State()
    }
}
