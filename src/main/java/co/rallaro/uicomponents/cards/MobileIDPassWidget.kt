/*
 * Shows a captured mobile ID as a card that is either pending or approved. The init block inflates
 * the card layout into this CardView. Each render call binds to that inflated child and passes
 * control to one branch per state. The pending branch shows a delayed animation, a grey photo
 * placeholder and a blue background. The approved branch fills in location and name, picks label
 * and background from the ID type, and has a caller-supplied callback draw the photo.
 */
package co.rallaro.uicomponents.cards

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.cardview.widget.CardView
import co.rallaro.uicomponents.R
import co.rallaro.uicomponents.Widget
import co.rallaro.uicomponents.databinding.WidgetMobileIdCardBinding
import com.bumptech.glide.Glide

/**
 * <h1>Widget Introduction</h1>
 *
 * Use this widget to show captured Mobile ID Images
 *
 */
class MobileIDPassWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr), Widget<MobileIDPassWidget, MobileIDPassWidget.State> {

    /**
     * Pending carries no data; Approved carries everything the card shows, including loadPhoto,
     * which receives the photo view to fill.
     */
    sealed class State : Widget.State {
        object Pending : State()
        data class Approved(
            val type: MobileIdType,
            val location: String,
            val loadPhoto: (ImageView) -> Unit,
            val name: String
        ) : State()
    }

    init {
        // Must run before render, since render binds to child 0, which is the root this inflation
        // adds.
        inflate(context, R.layout.widget_mobile_id_card, this)
    }

    enum class MobileIdType {
        DRIVER_LICENSE,
        PASSPORT,
        RESIDENCE_PERMIT,
        ID,
    }

    override fun render(state: State): MobileIDPassWidget = apply {
        // The binding is rebuilt from the inflated root on every call rather than kept in a field.
        val binding = WidgetMobileIdCardBinding.bind(getChildAt(0))

        when (state) {
            is State.Approved -> {
                renderApproved(binding, state)
            }

            State.Pending -> {
                renderPending(binding)
            }
        }
    }

    /**
     * Every view whose visibility is toggled here is also toggled in renderApproved, so switching
     * states in either order leaves no view from the other state showing.
     */
    private fun renderPending(binding: WidgetMobileIdCardBinding) {
        with(binding) {
            tvLocation.visibility = GONE

            ivPending.visibility = VISIBLE
            ivVerified.visibility = GONE

            tvName.visibility = GONE

            // The animation starts 500 ms after this call, posted through the view's message
            // queue, not immediately.
            binding.ivPending.postDelayed({
                binding.ivPending.playAnimation()
            }, LottieAnimationPostDelayTimeMills)

            tvIdType.setText(R.string.mobile_id_type_processing)

            val placeHolderFillDrawable = ColorDrawable(
                context.getColor(R.color.grey)
            )

            // Grey placeholder shown in place of the photo
            Glide.with(binding.ivPhoto.context)
                .load(placeHolderFillDrawable)
                .fitCenter()
                .into(binding.ivPhoto)

            binding.root.setBackgroundResource(R.drawable.id_bg_blue)
        }
    }

    private fun renderApproved(binding: WidgetMobileIdCardBinding, state: State.Approved) {
        with(binding) {
            tvLocation.visibility = VISIBLE
            tvLocation.text = state.location

            ivPending.visibility = GONE
            ivVerified.visibility = VISIBLE

            tvName.visibility = VISIBLE
            tvName.text = state.name

            // Label and background both follow the type; for example PASSPORT gives the passport
            // label and the purple background.
            tvIdType.text = when (state.type) {
                MobileIdType.DRIVER_LICENSE -> context.getString(R.string.mobile_id_type_driver_license)
                MobileIdType.PASSPORT -> context.getString(R.string.mobile_id_type_passport)
                MobileIdType.RESIDENCE_PERMIT -> context.getString(R.string.mobile_id_type_residence_permit)
                MobileIdType.ID -> context.getString(R.string.mobile_id_type_id)
            }

            binding.root.setBackgroundResource(
                when (state.type) {
                    MobileIdType.DRIVER_LICENSE -> R.drawable.id_bg_yellow
                    MobileIdType.PASSPORT -> R.drawable.id_bg_purple
                    MobileIdType.RESIDENCE_PERMIT -> R.drawable.id_bg_blue
                    MobileIdType.ID -> R.drawable.id_bg_green
                }
            )

            state.loadPhoto(binding.ivPhoto)
        }
    }

    companion object {
        /**
         * Delay in milliseconds before the pending animation plays.
         */
        private const val LottieAnimationPostDelayTimeMills = 500L
    }
}
