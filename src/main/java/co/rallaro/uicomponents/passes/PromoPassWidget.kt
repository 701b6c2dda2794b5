/*
 * Shows a card with a title, a description, an optional image and an optional black button, all
 * drawn from one immutable state object. Calling render swaps the state, and the state setter
 * redraws the views. The click handlers read the button config held at the moment they are
 * registered, so render must come before onClick or onMinimize.
 */
package co.rallaro.uicomponents.passes

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import co.rallaro.uicomponents.R
import co.rallaro.uicomponents.Widget
import co.rallaro.uicomponents.buttons.ButtonState
import co.rallaro.uicomponents.databinding.WidgetPromoPassBinding
import co.rallaro.uicomponents.util.gone
import co.rallaro.uicomponents.util.loadFitCenter

class PromoPassWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr), Widget<PromoPassWidget, PromoPassWidget.PromoPassState> {

    data class PromoPassState(
        val title: String,
        val description: String,
        val imageUrl: String?,
        val buttonConfig: ButtonConfig?
    ) : Widget.State

    data class ButtonConfig(
        val buttonText: String,
        val buttonActionText: String
    )

    /**
     * Binds to the first child, so it works only after the inflate call in init has added the
     * layout to this card.
     */
    private val binding by lazy { WidgetPromoPassBinding.bind(getChildAt(0)) }

    /**
     * An initializer does not go through the custom setter, so renderUI does not run here and the
     * views keep their layout defaults until render is called.
     */
    private var state: PromoPassState = PromoPassState("", "", "", null)
    private set(value) {
        field = value
        renderUI()
    }

    init {
        inflate(context, R.layout.widget_promo_pass, this)
        binding.run {
            promoPassButton.setAnimationEnabled(false)
            this@PromoPassWidget.cardElevation = 0f
        }
    }

    fun onClick(block: (String) -> Unit): PromoPassWidget = apply {
        // Returns without attaching a listener when there is no button config, so calling this
        // before render has no effect.
        val buttonAction = state.buttonConfig ?: return@apply
        binding.promoPassButton.setOnClickListener {
            block.invoke(buttonAction.buttonActionText)
        }
    }

    fun onMinimize(block: (String) -> Unit): PromoPassWidget = apply {
        val buttonAction = state.buttonConfig ?: return@apply
        // The minimize button also receives buttonActionText, not a separate value.
        binding.minimizeButton.setOnClickListener {
            block.invoke(buttonAction.buttonActionText)
        }
    }

    override fun render(state: PromoPassState): PromoPassWidget = apply {
        this.state = state
    }

    private fun renderUI() = binding.run {
        promoPassTitle.text = state.title
        promoPassDescription.text = state.description

        // A null imageUrl leaves the image view as it was, including any image loaded by an
        // earlier render.
        state.imageUrl?.run {
            promoPassImageview.loadFitCenter(this, R.drawable.ic_loader)
        }

        // A null config hides the button; a non-null config only renders its text.
        state.buttonConfig?.run {
            promoPassButton.render(ButtonState.Black(this.buttonText))
        } ?: promoPassButton.gone()
    }

}
