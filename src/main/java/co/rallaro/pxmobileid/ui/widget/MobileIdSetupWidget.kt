/*
 * Shows one of three mobile ID setup screens from a single inflated layout: an invite to verify, a
 * verifying screen with a pending pass card, or a rejection screen with a retry button. Each
 * render call binds the inflated child again and picks a screen by State subclass. Every helper
 * sets the visibility of all three containers and all three buttons, so nothing from an earlier
 * state stays visible, and then connects the click listeners to that state's callbacks.
 */
package co.rallaro.pxmobileid.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isVisible
import co.rallaro.pxmobileid.R
import co.rallaro.pxmobileid.databinding.WidgetMobileIdSetupBinding
import co.rallaro.uicomponents.Widget
import co.rallaro.uicomponents.cards.MobileIDPassWidget

class MobileIdSetupWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Widget<MobileIdSetupWidget, MobileIdSetupWidget.State> {

    init {
        // The layout becomes the first child, which render binds through getChildAt(0), so adding
        // a view before it would break that lookup.
        inflate(context, R.layout.widget_mobile_id_setup, this)
    }

    override fun render(state: State): MobileIdSetupWidget = apply {
        val binding = WidgetMobileIdSetupBinding.bind(getChildAt(0))
        when (state) {
            is State.Setup -> renderSetup(state, binding)
            is State.Finished -> renderFinished(state, binding)
            is State.Rejected -> renderRejected(state, binding)
        }
    }

    private fun renderRejected(
        state: MobileIdSetupWidget.State.Rejected,
        binding: WidgetMobileIdSetupBinding
    ) {
        binding.containerInvite.isVisible = false
        binding.containerVerifying.isVisible = false
        binding.containerReject.isVisible = true

        binding.btVerifyingClose.isVisible = false
        binding.btVerify.isVisible = false
        binding.btRejectVerify.isVisible = true

        // Rejected has no close callback, so ivClose keeps any listener that an earlier Setup
        // render attached.
        binding.btRejectVerify.setOnClickListener { state.onSetup() }
    }

    private fun renderSetup(state: State.Setup, binding: WidgetMobileIdSetupBinding) = with(binding) {
        containerInvite.isVisible = true
        containerVerifying.isVisible = false
        containerReject.isVisible = false

        btVerifyingClose.isVisible = false
        btVerify.isVisible = true
        btRejectVerify.isVisible = false

        btVerify.setOnClickListener { state.onSetup() }

        ivClose.setOnClickListener { state.onClose() }
    }

    private fun renderFinished(state: State.Finished, binding: WidgetMobileIdSetupBinding) = with(binding) {
        containerInvite.isVisible = false
        containerVerifying.isVisible = true
        containerReject.isVisible = false

        btVerifyingClose.isAnimationEnabled = false
        btVerifyingClose.isVisible = true
        btVerify.isVisible = false
        btRejectVerify.isVisible = false

        btVerifyingClose.setOnClickListener { state.onClose() }

        // The embedded pass widget draws its own card from the Finished state's mobileIdPassState.
        mobileIdPending.render(state.mobileIdPassState)
    }

    sealed class State : Widget.State {
        data class Setup(val onSetup: () -> Unit, val onClose: () -> Unit) : State()
        data class Finished(val mobileIdPassState: MobileIDPassWidget.State, val onClose: () -> Unit) : State()
        data class Rejected(val onSetup: () -> Unit) : State()
    }
}
