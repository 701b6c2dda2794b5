/*
 * Shows a minimized pass card with a title and an image that comes either from a remote URL or
 * from a drawable resource. render stores the state and fills the views through the helper for its
 * variant. onClick reads buttonConfig from whichever state is stored at the moment it is called,
 * so it should follow render. When that config is null, onClick attaches no listener.
 */
package co.rallaro.uicomponents.passes

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import co.rallaro.uicomponents.R
import co.rallaro.uicomponents.Widget
import co.rallaro.uicomponents.databinding.WidgetMinimizedPassBinding
import co.rallaro.uicomponents.util.loadFitCenter

/**
 * This widget is for a minimized pass.
 */
class MinimizedPassWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr), Widget<MinimizedPassWidget, MinimizedPassWidget.State> {

    private val binding: WidgetMinimizedPassBinding
    /**
     * Placeholder until the first render: empty title, resource 0 and no button config, so onClick
     * called before render sets no listener.
     */
    private var state: State = State.LocalIcon("", 0, null)

    init {
        binding = WidgetMinimizedPassBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * buttonConfig sits on the base class so onClick can read it without checking which variant is
     * stored.
     */
    sealed class State(val buttonConfig: PromoPassWidget.ButtonConfig?): Widget.State{
        class RemoteIcon(
            val title: String, val imageUrl: String?, buttonConfig: PromoPassWidget.ButtonConfig?
        ) : State(buttonConfig)

        class LocalIcon(
            val title: String, val iconRes: Int, buttonConfig: PromoPassWidget.ButtonConfig?
        ) : State(buttonConfig)
    }

    /**
     * Render state of the pass card
     */
    override fun render(state: State): MinimizedPassWidget {
        // Kept so onClick can later read its buttonConfig.
        this.state = state
        when (state) {
            is State.RemoteIcon -> {
                setUrlState(state)
            }
            is State.LocalIcon -> {
                setResState(state)
            }
        }

        return this
    }

    /**
     * Change to a new state
     * @param state [State.RemoteIcon]
     */
    private fun setUrlState(state: State.RemoteIcon) {
        binding.promoPassTitle.text = state.title
        // A null imageUrl leaves the image view with whatever it last showed.
        state.imageUrl?.let {
            // Loads the URL through loadFitCenter, with ic_loader passed as the placeholder
            // drawable.
            binding.passImageview.loadFitCenter(it, R.drawable.ic_loader)
        }
    }

    /**
     * Change to a new state
     * @param localState [State.LocalIcon]
     */
    private fun setResState(localState: State.LocalIcon) {
        binding.promoPassTitle.text = localState.title
        binding.passImageview.setImageResource(localState.iconRes)
    }

    /**
     * Setup onclick listener for the pass card
     */
    fun onClick(block: (String) -> Unit): MinimizedPassWidget = apply {
        // Read once when onClick runs; a later render with another config does not change a
        // listener already set.
        val buttonConfig = state.buttonConfig
        if (buttonConfig != null) {
            binding.root.setOnClickListener {
                // The click hands the config's buttonActionText to the caller's block.
                block(buttonConfig.buttonActionText)
            }
        }
    }
}
