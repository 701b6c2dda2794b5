/*
 * A constraint layout that inflates its own binding and redraws its text, icons and background
 * tint from a DoorAccessState. Both render and onClick return the widget, so calls can be chained.
 */
package co.rallaro.uicomponents.door

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import co.rallaro.uicomponents.Constants
import co.rallaro.uicomponents.R
import co.rallaro.uicomponents.Widget
import co.rallaro.uicomponents.databinding.DoorAccessStateWidgetBinding

class DoorAccessStateWidget @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Widget<DoorAccessStateWidget, DoorAccessState> {

    private val binding: DoorAccessStateWidgetBinding =
        DoorAccessStateWidgetBinding.inflate(LayoutInflater.from(context), this, true)

    override fun render(state: DoorAccessState): DoorAccessStateWidget {
        binding.doorAccessStateTextview.text = state.text
        // A null icon is skipped rather than cleared, so the image from an earlier render stays in
        // place.
        state.leftIconRes?.let { imageRes ->
            binding.doorAccessStateStartImageview.setImageResource(imageRes)
        }
        state.rightIconRes?.let { imageRes ->
            binding.doorAccessStateEndImageview.setImageResource(imageRes)
        }
        if (state is DoorAccessState.DoorAccessDenied) {
            // mutate gives this view its own drawable state, so the tint and alpha do not spread
            // to other views that share the same background drawable.
            binding.doorAccessStateLayout.background.mutate().setTint(context.getColor(R.color.proxy_pink))
            binding.doorAccessStateLayout.background.alpha = Constants.WIDGET_10_BG_OPACITY
        } else {
            // Clearing the tint and restoring full alpha of 255 undoes an earlier denied render
            // when the widget is reused for another state.
            binding.doorAccessStateLayout.background.mutate().setTintList(null)
            binding.doorAccessStateLayout.background.alpha = 255
        }

        return this
    }

    fun onClick(block: () -> Unit) = this.also {
        binding.root.setOnClickListener {
            block()
        }
    }
}
