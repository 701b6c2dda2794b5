/*
 * Inflates the list layout into this frame once at construction, then rebuilds its rows on every
 * render. render binds to that inflated root, sets the title and empties the items container. It
 * then maps each ListRow variant onto the matching ListItemWidget state and adds one newly created
 * ListItemWidget per row. No row views are reused between renders.
 */
package co.rallaro.uicomponents.passes

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import co.rallaro.uicomponents.R
import co.rallaro.uicomponents.Widget
import co.rallaro.uicomponents.databinding.WidgetListBinding

class ListWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Widget<ListWidget, ListWidget.ListState> {

    init {
        inflate(context, R.layout.widget_list, this)
    }

    override fun render(state: ListState): ListWidget = apply {
        // Binds to child 0, the root inflated in init, so render relies on no other child having
        // been inserted before it.
        val binding = WidgetListBinding.bind(getChildAt(0))

        binding.listTitle.setText(state.title)

        // Clearing first makes each render replace the rows instead of appending to them; an empty
        // rows list leaves the container empty.
        if (binding.listItemsContainer.childCount != 0) {
            binding.listItemsContainer.removeAllViews()
        }

        // Rows are added in list order, so on-screen order follows state.rows; three rows yield
        // three new item widgets.
        state.rows.forEach {
            when (it) {
                is ListRow.IconTitle -> {
                    renderIconTitleRow(binding.listItemsContainer, it)
                }

                is ListRow.IconTitleSubtitle -> {
                    renderIconTitleSubtitle(binding.listItemsContainer, it)
                }

                is ListRow.TitleOnly -> {
                    renderTitleOnly(binding.listItemsContainer, it)
                }

                is ListRow.TitleSubtitle -> {
                    renderTitleSubtitle(binding.listItemsContainer, it)
                }
            }
        }

    }

    private fun renderIconTitleRow(container: ViewGroup, listRow: ListRow.IconTitle) {
        // Every row gets a fresh widget; nothing is recycled from the previous render.
        val listItem = createItemWidget()
        container.addView(listItem)

        val state = ListItemWidget.ListItemState.IconTitle(
            iconUrl = listRow.iconUrl, title = listRow.title
        )
        listItem.render(state)
    }

    private fun renderIconTitleSubtitle(container: ViewGroup, listRow: ListRow.IconTitleSubtitle) {
        val listItem = createItemWidget()
        container.addView(listItem)

        val state = ListItemWidget.ListItemState.IconTitleSubtitle(
            iconUrl = listRow.iconUrl, title = listRow.title, subtitle = listRow.subtitle
        )
        listItem.render(state)
    }

    private fun renderTitleOnly(container: ViewGroup, listRow: ListRow.TitleOnly) {
        val listItem = createItemWidget()
        container.addView(listItem)

        val state = ListItemWidget.ListItemState.TitleOnly(
            title = listRow.title
        )
        listItem.render(state)
    }

    private fun renderTitleSubtitle(container: ViewGroup, listRow: ListRow.TitleSubtitle) {
        val listItem = createItemWidget()
        container.addView(listItem)

        val state = ListItemWidget.ListItemState.TitleSubtitle(
            title = listRow.title, subTitle = listRow.subTitle
        )
        listItem.render(state)
    }

    private fun createItemWidget(): ListItemWidget {
        // Full width and content height per row, built as LinearLayout params.
        val layoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return ListItemWidget(context).apply {
            this.layoutParams = layoutParams
        }
    }

    data class ListState(
        val title: String,
        val rows: List<ListRow>,
    ) : Widget.State

    /**
     * Because ListRow is sealed, the when in render is exhaustive. A new variant needs a branch
     * there and a matching ListItemWidget state.
     */
    sealed class ListRow {

        data class TitleOnly(
            val title: String
        ) : ListRow()

        data class TitleSubtitle(
            val title: String,
            val subTitle: String
        ) : ListRow()

        data class IconTitle(
            val iconUrl: String,
            val title: String
        ) : ListRow()

        data class IconTitleSubtitle(
            val iconUrl: String,
            val title: String,
            val subtitle: String
        ) : ListRow()
    }

}
