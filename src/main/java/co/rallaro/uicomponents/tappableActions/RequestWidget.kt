/*
 * Shows a request text with accept and decline buttons and an optional organisation image, and
 * reports taps as RequestWidgetStateOption values. render stores the state that the click
 * listeners read at tap time, so listeners can be set before or after rendering and always report
 * the id of the latest rendered state. Tapping accept disables both buttons until resetState
 * enables them again. Tapping decline only calls onOperationFinished on the decline button.
 */
package co.rallaro.uicomponents.tappableActions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import co.rallaro.uicomponents.R
import co.rallaro.uicomponents.Widget
import co.rallaro.uicomponents.buttons.ButtonState
import co.rallaro.uicomponents.databinding.ControlRequestWidgetBinding
import co.rallaro.uicomponents.util.gone
import co.rallaro.uicomponents.util.visible
import com.bumptech.glide.Glide

class RequestWidget @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr),
    Widget<RequestWidget, RequestWidgetState> {

    /**
     * Inflated and attached to this layout during construction; it is public, so callers can reach
     * the child views directly.
     */
    var binding: ControlRequestWidgetBinding =
        ControlRequestWidgetBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Clicks that happen before the first render report the id of this initial state.
     */
    private var widgetState: RequestWidgetState =
        RequestWidgetState(
            "",
            "",
            "",
            null,
            ""
        )

    override fun render(state: RequestWidgetState): RequestWidget {
        widgetState = state
        binding.run {
            requestText.text = widgetState.requestText
            acceptButton.render(ButtonState.Black(widgetState.acceptText))
            declineButton.render(ButtonState.BlackOutline(widgetState.declineText))
            // A null photoUrl hides the image entirely; otherwise Glide shows the placeholder
            // while the URL loads.
            state.photoUrl?.let {
                Glide.with(binding.orgImage).load(it)
                    .placeholder(R.drawable.ic_rounded_office_building)
                    .into(binding.orgImage)
                binding.orgImage.visible()
            } ?: binding.orgImage.gone()

        }
        return this
    }

    /**
     * Undoes the disabling that follows an accept tap, so both buttons take input again.
     */
    fun resetState() {
        binding.acceptButton.onOperationFinished()
        binding.declineButton.onOperationFinished()
        binding.acceptButton.enable()
        binding.declineButton.enable()
    }

    /**
     * Wires only the accept button despite the general name; the decline button is wired by
     * onDeclineClick.
     */
    fun onClick(block: (RequestWidgetStateOption) -> Unit): RequestWidget {
        binding.acceptButton.setOnClickListener {
            block(RequestWidgetStateOption.Accept(widgetState.id))
            disableInput()
        }
        return this
    }

    fun onDeclineClick(block: (RequestWidgetStateOption) -> Unit): RequestWidget {
        binding.declineButton.setOnClickListener {
            block(RequestWidgetStateOption.Decline(widgetState.id))
            binding.declineButton.onOperationFinished()
        }
        return this
    }

    private fun disableInput() {
        binding.acceptButton.disable()
        binding.declineButton.disable()
    }
}
