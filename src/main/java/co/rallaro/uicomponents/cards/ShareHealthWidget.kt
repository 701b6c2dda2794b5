/*
 * Shows a health-status card: the view inflates its layout into itself and rounds its corners once
 * at construction, then each render call sets the card's look from a State. render binds the
 * inflated child and passes the binding to renderUI. renderUI picks one of five fixed looks, each
 * made of a header background, a mark icon, a status text pair and a status image. The text pair's
 * label is the same in every state; only its value string changes.
 */
package co.rallaro.uicomponents.cards

import android.content.Context
import android.util.AttributeSet

import androidx.cardview.widget.CardView

import co.rallaro.uicomponents.R
import co.rallaro.uicomponents.Widget
import co.rallaro.uicomponents.databinding.WidgetVerifiedHealthBinding
import co.rallaro.uicomponents.texts.SimpleTextPairWidget

class ShareHealthWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    CardView(context, attrs, defStyleAttr),
    Widget<ShareHealthWidget, ShareHealthWidget.State> {
    /**
     * Each state carries no data, so a single object per state is enough. Adding a state means
     * adding a matching branch in renderUI, because that is the only place a state is turned into
     * drawables and text.
     */
    sealed class State : Widget.State {
        object Inactive : State()
        object Negative : State()
        object Vaccinated : State()
        object HighRisk : State()
        object LowRisk : State()
    }

    init {
        // inflate attaches the layout to this card, so the layout's root becomes child 0, which
        // render binds to.
        inflate(context, R.layout.widget_verified_health, this)
        radius = resources.getDimension(R.dimen.widget_corner_radius)
    }

    override fun render(state: State): ShareHealthWidget {
        // The binding is rebuilt from child 0 on every call rather than stored. Returning this
        // lets a caller chain render after construction.
        renderUI(WidgetVerifiedHealthBinding.bind(getChildAt(0)), state)
        return this
    }

    private fun renderUI(binding: WidgetVerifiedHealthBinding, state: State) {
        // Every branch sets all four views, so switching from one state to another overwrites the
        // whole previous look rather than leaving parts of it.
        when (state) {
            is State.Inactive -> {
                binding.containerHeader.setBackgroundResource(R.drawable.health_pass_bg_inactive)
                binding.ivHealthMark.setImageResource(R.drawable.ic_health_status_icon_inactive)
                binding.textPairInfo.render(
                    SimpleTextPairWidget.Texts(
                        context.getString(R.string.verified_health_status),
                        context.getString(R.string.verified_health_status_inactive)
                    )
                )
                binding.ivHealthStatus.setImageResource(R.drawable.ic_inactive_hp_grey)
            }
            is State.Negative -> {
                binding.containerHeader.setBackgroundResource(R.drawable.health_pass_bg_negative)
                binding.ivHealthMark.setImageResource(R.drawable.ic_health_status_icon_negative_full)
                binding.textPairInfo.render(
                    SimpleTextPairWidget.Texts(
                        context.getString(R.string.verified_health_status),
                        context.getString(R.string.verified_health_status_negative)
                    )
                )
                binding.ivHealthStatus.setImageResource(R.drawable.ic_active_hp_neg)
            }
            is State.Vaccinated -> {
                binding.containerHeader.setBackgroundResource(R.drawable.health_pass_bg_vaccinated)
                binding.ivHealthMark.setImageResource(R.drawable.ic_health_status_icon_low_risk_icon)
                binding.textPairInfo.render(
                    SimpleTextPairWidget.Texts(
                        context.getString(R.string.verified_health_status),
                        context.getString(R.string.verified_health_status_vaccinated)
                    )
                )
                binding.ivHealthStatus.setImageResource(R.drawable.ic_active_hp_vaccine)
            }
            is State.HighRisk -> {
                binding.containerHeader.setBackgroundResource(R.drawable.health_pass_bg_high_risk)
                binding.ivHealthMark.setImageResource(R.drawable.ic_health_status_icon_high_risk)
                binding.textPairInfo.render(
                    SimpleTextPairWidget.Texts(
                        context.getString(R.string.verified_health_status),
                        context.getString(R.string.verified_health_status_high_risk)
                    )
                )
                binding.ivHealthStatus.setImageResource(R.drawable.ic_inactive_hp_red)
            }
            is State.LowRisk -> {
                binding.containerHeader.setBackgroundResource(R.drawable.health_pass_bg_low_risk)
                // LowRisk reuses the same mark icon as Vaccinated. The two differ only in header
                // background, status text and status image.
                binding.ivHealthMark.setImageResource(R.drawable.ic_health_status_icon_low_risk_icon)
                binding.textPairInfo.render(
                    SimpleTextPairWidget.Texts(
                        context.getString(R.string.verified_health_status),
                        context.getString(R.string.verified_health_status_low_risk)
                    )
                )
                binding.ivHealthStatus.setImageResource(R.drawable.ic_active_hp_screened)
            }
        }
    }
}
