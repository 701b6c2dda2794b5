package co.rallaro.uicomponents.contextualElements

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import co.rallaro.uicomponents.R
import co.rallaro.uicomponents.SvgGlideModule
import co.rallaro.uicomponents.Widget
import co.rallaro.uicomponents.databinding.WidgetSelectableListItemBinding
import co.rallaro.uicomponents.util.gone

/**
 * Used for rendering a selectable list item, depending on the state.
 *
 * Example usage:
 * ```
 * sharedSelectableItemWidget.render(
 *     SelectableListItemState.Item(
 *         title = "Button title",
 *         iconUrl = "https://cdn.example/icon.jpg",
 *         fallbackIconResId = R.drawable.ic_avatar_placeholder,
 *         enabled = true
 *     )
 * )
 *```
 */
class SharedSelectableItemWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    Widget<SharedSelectableItemWidget, SharedSelectableItemWidget.SelectableListItemState> {

    init {
        inflate(context, R.layout.widget_selectable_list_item, this)
    }

    override fun render(state: SelectableListItemState) = apply {
        // Binds again on every render to the inflated root at child 0, so render must only run
        // after init has inflated the layout.
        val binding = WidgetSelectableListItemBinding.bind(getChildAt(0))
        // FatalItem matches no branch and reaches else, so rendering it leaves the view unchanged.
        when (state) {
            is SelectableListItemState.Item -> setItem(binding = binding, state = state)
            is SelectableListItemState.ErrorItem -> setErrorItem(binding = binding, state = state)
            is SelectableListItemState.Invisible -> setInvisibleItem(binding = binding)
            else -> {}
        }
    }

    // Sets a button in a selectable state
    private fun setItem(binding: WidgetSelectableListItemBinding, state: SelectableListItemState.Item) {
        // The fallback icon shows while the icon URL loads.
        SvgGlideModule.loadImage(binding.itemIcon, state.iconUrl, state.fallbackIconResId)
        binding.itemTitle.text = state.title
        binding.checkBox.isEnabled = state.enabled
        binding.root.visibility = View.VISIBLE
        // Item always shows as checked. The enabled flag only decides whether the user can change
        // it.
        binding.checkBox.isChecked = true
    }

    // Sets a button in an error state
    private fun setErrorItem(binding: WidgetSelectableListItemBinding, state: SelectableListItemState.ErrorItem) {
        SvgGlideModule.loadImage(binding.itemIcon, state.iconUrl, state.fallbackIconResId)
        binding.itemTitle.text = state.title
        // An error item is never interactive or checked. The warning drawable below replaces the
        // usual check box.
        binding.checkBox.isEnabled = false
        binding.root.visibility = View.VISIBLE
        binding.checkBox.isChecked = false
        binding.checkBox.setButtonDrawable(R.drawable.ic_check_warning)
    }

    // Hides a button
    private fun setInvisibleItem(binding: WidgetSelectableListItemBinding) = binding.root.gone()

    /**
     * Widget.State implementation. Only Item, ErrorItem and Invisible change the view when
     * rendered.
     */
    sealed class SelectableListItemState : Widget.State {
        /**
         * Used to show the error item. Should be used in cases when something went wrong but it's not a fatal error.
         * @param title Item's title.
         * @param iconUrl Item's icon URL.
         * @param fallbackIconResId fallback icon res id used while the icon is being fetched.
         */
        data class ErrorItem(val title: String, val iconUrl: String, val fallbackIconResId: Int) : SelectableListItemState()

        /**
         * Describes a fatal error.
         * @param reason Reason of the failure.
         */
        data class FatalItem(val reason: String) : SelectableListItemState()

        /**
         * Used to show the item in the normal state.
         * @param title Item's title.
         * @param iconUrl Item's icon URL.
         * @param fallbackIconResId fallback icon res id used while the icon is being fetched.
         * @param enabled Flag determining if the item's checkbox is enabled.
         */
        data class Item(val title: String, val iconUrl: String, val fallbackIconResId: Int, val enabled: Boolean) :
            SelectableListItemState()

        /**
         * Sets the button to Invisible state
         */
        object Invisible : SelectableListItemState()
    }
}
