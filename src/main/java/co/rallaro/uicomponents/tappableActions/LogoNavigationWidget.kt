/*
 * Compound row that shows a text label beside a logo image. render copies both from a
 * LogoNavigationWidgetState into the inflated layout and returns the view for chaining. The view
 * keeps no state of its own, so each render overwrites the previous text and image.
 */
package co.rallaro.uicomponents.tappableActions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import co.rallaro.uicomponents.Widget
import co.rallaro.uicomponents.databinding.ControlLogoNavigationWidgetBinding

class LogoNavigationWidget @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr),
    Widget<LogoNavigationWidget, LogoNavigationWidgetState> {

    private val binding = ControlLogoNavigationWidgetBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * iconRes must be a drawable resource id; setImageResource resolves it when called.
     */
    override fun render(state: LogoNavigationWidgetState): LogoNavigationWidget {
        binding.primaryText.text = state.primaryText
        binding.ivIcon.setImageResource(state.iconRes)
        return this
    }
}
