/*
 * A card that inflates its badge layout once at construction and, on each render call, binds to
 * that inflated child to fill the text fields and load both images with Glide. render returns the
 * widget itself, so calls can be chained.
 */
package co.rallaro.uicomponents.cards

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import co.rallaro.uicomponents.R
import co.rallaro.uicomponents.Widget
import co.rallaro.uicomponents.databinding.WidgetDigitalBadgeBinding
import com.bumptech.glide.Glide

class DigitalBadgeWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    CardView(context, attrs, defStyleAttr), Widget<DigitalBadgeWidget, DigitalBadgeWidget.BadgeInfo> {

    /**
     * State for one render; a null description or footer shows as empty text, and a null avatar
     * ends on the grey error drawable.
     */
    data class BadgeInfo(
        val headerBackground: String,
        val headerTitle: String,
        val avatar: String?,
        val subTitle: String,
        val name: String,
        val description: String?,
        val footer: String?
    ) : Widget.State

    init {
        // Attaches the layout as child index 0, which render reads back.
        inflate(context, R.layout.widget_digital_badge, this)
    }

    override fun render(state: BadgeInfo): DigitalBadgeWidget {
        // The binding is rebuilt on every render from the first child.
        val binding: WidgetDigitalBadgeBinding = WidgetDigitalBadgeBinding.bind(getChildAt(0))

        binding.run {
            tvMainTitle.text = state.headerTitle
            tvSubTitle.text = state.subTitle
            tvName.text = state.name
            tvDescription.text = state.description ?: ""
            tvFooter.text = state.footer ?: ""
            // This grey drawable serves as both the placeholder and the error image.
            val cd: ColorDrawable = ColorDrawable(this@DigitalBadgeWidget.context.getColor(R.color.grey))

            // A missing avatar is loaded as an invalid link so the error drawable is shown
            Glide.with(ivPhoto.context)
                .load(state.avatar ?: "error avatar link")
                .placeholder(cd)
                .error(cd)
                .fitCenter()
                .into(ivPhoto)
            // The header background has no placeholder or error drawable set.
            Glide.with(ivBg.context).load(state.headerBackground).into(ivBg)
        }
        return this
    }
}
