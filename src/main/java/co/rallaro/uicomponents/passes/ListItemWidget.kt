/*
 * Shows a list row with an optional icon, a title and an optional subtitle, driven by a sealed
 * state. The constructor inflates the row layout into this frame, and render() then binds to that
 * inflated child and sends the state to one of four private renderers. Each renderer sets the icon
 * and subtitle visibility itself, so a reused widget does not keep views left visible or hidden by
 * an earlier state. Icons are loaded through SvgGlideModule, with or without a fallback drawable.
 */
package co.rallaro.uicomponents.passes

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import co.rallaro.uicomponents.R
import co.rallaro.uicomponents.SvgGlideModule
import co.rallaro.uicomponents.Widget
import co.rallaro.uicomponents.databinding.WidgetListItemBinding

class ListItemWidget(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr),
    Widget<ListItemWidget, ListItemWidget.ListItemState> {

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    init {
        // render() reads child 0, so this inflation must happen before any render call.
        inflate(context, R.layout.widget_list_item, this)
    }

    override fun render(state: ListItemState): ListItemWidget = apply {
        // A new binding is created on each call, so no view references are held between renders.
        WidgetListItemBinding.bind(this.getChildAt(0)).also {
            when (state) {
                is ListItemState.IconTitle -> renderIconTitle(it, state)
                is ListItemState.IconTitleSubtitle -> renderIconTitleSubtitle(it, state)
                is ListItemState.TitleOnly -> renderTitleOnly(it, state)
                is ListItemState.TitleSubtitle -> renderTitleSubtitle(it, state)
            }
        }
    }

    private fun renderIconTitle(binding: WidgetListItemBinding, state: ListItemState.IconTitle) {
        // Hiding the subtitle here matters because an earlier IconTitleSubtitle render may have
        // made it visible.
        binding.itemSubTitle.visibility = View.GONE
        renderIcon(binding, state.iconUrl, state.fallbackIconResId)
        binding.itemTitle.text = state.title
    }

    private fun renderIconTitleSubtitle(
        binding: WidgetListItemBinding,
        state: ListItemState.IconTitleSubtitle
    ) {
        binding.itemSubTitle.visibility = View.VISIBLE
        renderIcon(binding, state.iconUrl, state.fallbackIconResId)
        binding.itemTitle.text = state.title
        binding.itemSubTitle.text = state.subtitle
    }

    private fun renderIcon(
        binding: WidgetListItemBinding,
        iconUrl: String,
        iconFallbackResId: Int
    ) {
        binding.itemIcon.visibility = View.VISIBLE
        // Zero is the default fallbackIconResId and means no fallback, so the loader overload
        // without one is used; for example IconTitle(url, "A") takes this branch.
        if (iconFallbackResId == 0) {
            SvgGlideModule.loadImage(binding.itemIcon, iconUrl)
        } else {
            SvgGlideModule.loadImage(binding.itemIcon, iconUrl, iconFallbackResId)
        }
    }

    private fun renderTitleOnly(binding: WidgetListItemBinding, state: ListItemState.TitleOnly) {
        // Both optional views are hidden because a previous state may have shown them.
        binding.itemIcon.visibility = View.GONE
        binding.itemSubTitle.visibility = View.GONE
        binding.itemTitle.text = state.title
    }

    private fun renderTitleSubtitle(binding: WidgetListItemBinding, state: ListItemState.TitleSubtitle) {
        binding.itemIcon.visibility = View.GONE
        binding.itemSubTitle.visibility = View.VISIBLE
        binding.itemTitle.text = state.title
        binding.itemSubTitle.text = state.subTitle
    }

    /**
     * The class is sealed so the when in render() must cover every subtype; adding one means
     * adding a branch and a renderer.
     */
    sealed class ListItemState (
    ) : Widget.State {

        data class IconTitleSubtitle(
            val iconUrl: String,
            val title: String,
            val subtitle: String,
            @DrawableRes val fallbackIconResId: Int = 0
        ) : ListItemState()

        data class IconTitle(
            val iconUrl: String,
            val title: String,
            @DrawableRes val fallbackIconResId: Int = 0
        ) : ListItemState()

        data class TitleSubtitle(
            val title: String,
            val subTitle: String
        ) : ListItemState()

        data class TitleOnly(
            val title: String,
        ) : ListItemState()
    }
}
