/*
 * Shows a card whose title, background and shield icon reflect one of five health pass states,
 * with a QR button that is hidden only when the state is inactive. The layout is inflated once at
 * construction. Each render call rebinds the views, stores the state and dispatches on its
 * subclass to one setter. The Negative and Vaccinated setters also pick the shield drawable from
 * how many entries the state's healthStatus set holds. onQrClick reads the binding, so it must
 * follow at least one render call.
 */
package co.rallaro.uicomponents.cards

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import co.rallaro.uicomponents.R
import co.rallaro.uicomponents.Widget
import co.rallaro.uicomponents.databinding.WidgetHealthPassCardBinding
import co.rallaro.uicomponents.util.gone
import co.rallaro.uicomponents.util.visible

class HealthPassWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(
    context, attrs, defStyleAttr
),
    Widget<HealthPassWidget,HealthPassWidget.State> {

    init {
        // Attaches the inflated layout as this card's first child, which render later binds
        // through getChildAt(0).
        inflate(context, R.layout.widget_health_pass_card, this)
    }

    private lateinit var binding: WidgetHealthPassCardBinding
    private lateinit var widgetState: State


    override fun render(state: State): HealthPassWidget {
        // The binding is recreated on every render. Until the first call, binding and widgetState
        // are uninitialized, and any setter or onQrClick would throw.
        binding = WidgetHealthPassCardBinding.bind(getChildAt(0))
        widgetState = state
        renderUI()
        return this
    }

    private fun renderUI() {
        // Each State subclass maps to exactly one setter, and the order of checks does not matter
        // because the final data subclasses cannot overlap.
        if(widgetState is State.Inactive)
            setInactiveState()
        else if(widgetState is State.LowRisk)
            setLowRiskState()
        else if(widgetState is State.HighRisk)
            setHighRiskState()
        else if(widgetState is State.Negative)
            setNegativeState()
        else if(widgetState is State.Vaccinated)
            setVaccinatedState()
    }

    /**
     * Returns this so the call can chain after render, e.g. widget.render(state).onQrClick { ...
     * }. A later call replaces the earlier listener.
     */
    fun onQrClick(block: () -> (Unit)): HealthPassWidget {
        binding.qr.setOnClickListener {
            block()
        }
        return this
    }

    private fun setInactiveState(){
        binding.tvName.text = resources.getString(R.string.health_pass_card_status_title_inactive)
        binding.widgetBackground.setImageResource(R.drawable.health_pass_bg_inactive)
        binding.icHealthStatusIcon.setImageResource(R.drawable.ic_health_status_icon_inactive)
        // Inactive is the only state that hides the QR button; every other setter makes it visible
        // again, so switching states restores it.
        binding.qr.gone()
    }

    private fun setNegativeState(){
        binding.tvName.text = resources.getString(R.string.health_pass_card_status_title_negative)
        binding.widgetBackground.setImageResource(R.drawable.health_pass_bg_negative)
        setNegativeShieldState()
        binding.qr.visible()
    }

    private fun setNegativeShieldState(){
        // Counts the set, not its contents: one status gives the half shield and two give the full
        // one, while zero, three or more fall back to half.
        val shieldRes = when(widgetState.healthStatus.count()){
            1-> R.drawable.ic_health_status_icon_negative_half
            2-> R.drawable.ic_health_status_icon_negative_full
            else -> R.drawable.ic_health_status_icon_negative_half
        }
        binding.icHealthStatusIcon.setImageResource(shieldRes)
    }

    private fun setLowRiskState(){
        binding.tvName.text = resources.getString(R.string.health_pass_card_status_title_low_risk)
        binding.icHealthStatusIcon.setImageResource(R.drawable.ic_health_status_icon_low_risk_icon)
        binding.widgetBackground.setImageResource(R.drawable.health_pass_bg_low_risk)
        binding.icHealthStatusIcon.setImageResource(R.drawable.ic_health_status_icon_low_risk_icon)
        binding.qr.visible()
    }

    private fun setHighRiskState(){
        binding.tvName.text = resources.getString(R.string.health_pass_card_status_title_high_risk)
        binding.widgetBackground.setImageResource(R.drawable.health_pass_bg_high_risk)
        binding.icHealthStatusIcon.setImageResource(R.drawable.ic_health_status_icon_high_risk)
        binding.qr.visible()
    }

    private fun setVaccinatedState(){
        binding.tvName.text = resources.getString(R.string.health_pass_card_status_title_vaccinated)
        binding.widgetBackground.setImageResource(R.drawable.health_pass_bg_vaccinated)
        setVaccinatedShieldState()
        binding.qr.visible()
    }

    private fun setVaccinatedShieldState(){
        // Uses the same scheme with three steps: a set of size 3 gives the third icon, while an
        // empty set or one with four or five entries falls back to the first.
        val shieldRes = when(widgetState.healthStatus.count()){
            1-> R.drawable.ic_health_status_icon_vaccinated_1
            2-> R.drawable.ic_health_status_icon_vaccinated_2
            3-> R.drawable.ic_health_status_icon_vaccinated_3
            else -> R.drawable.ic_health_status_icon_vaccinated_1
        }
        binding.icHealthStatusIcon.setImageResource(shieldRes)
    }

    /**
     * healthStatus is a Set, so duplicate statuses collapse and the counts above range from 0 to
     * at most 5, one per enum constant.
     */
    sealed class State(open val healthStatus: Set<HealthStatus>) : Widget.State {
        enum class HealthStatus {
            CLEAR_HEALTH_SCREEN, NEGATIVE_TEST_RESULT, VACCINE_CERTIFICATION, FAILED_HEALTH_SCREEN,
            POSITIVE_TEST_RESULT
        }
        data class Inactive(override val healthStatus: Set<HealthStatus>): State(healthStatus)
        data class Negative(override val healthStatus: Set<HealthStatus>): State(healthStatus)
        data class LowRisk(override val healthStatus: Set<HealthStatus>): State(healthStatus)
        data class HighRisk(override val healthStatus: Set<HealthStatus>): State(healthStatus)
        data class Vaccinated(override val healthStatus: Set<HealthStatus>): State(healthStatus)

    }
}
