/*
 * Shows a list of labelled rows, each with either a text value or an image URL, under an optional
 * title. The constructor inflates the layout once. Each render call binds to that inflated root,
 * sets the title, clears the row container and rebuilds it from the state. Each row becomes its
 * own pair widget, with thin dividers between rows, and render returns the widget itself.
 */
package co.rallaro.uicomponents.passes

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import co.rallaro.uicomponents.R
import co.rallaro.uicomponents.Widget
import co.rallaro.uicomponents.databinding.WidgetDataSetBinding
import co.rallaro.uicomponents.texts.SimpleTextImagePairWidget
import co.rallaro.uicomponents.texts.SimpleTextPairWidget
import co.rallaro.uicomponents.util.dpToPx
import co.rallaro.uicomponents.util.gone
import co.rallaro.uicomponents.util.visible

class DataSetWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Widget<DataSetWidget, DataSetWidget.DataSetState> {

    /**
     * The state variant decides whether the title is shown, and both variants carry the rows to
     * list in order.
     */
    sealed class DataSetState(open val rows: List<DataSetRow>) : Widget.State {
        data class Title(val title: String, override val rows: List<DataSetRow>) : DataSetState(rows)
        data class NoTitle(override val rows: List<DataSetRow>) : DataSetState(rows)
    }

    /**
     * A row pairs a label with either a text value or an image URL string, and each kind is drawn
     * by a different pair widget.
     */
    sealed class DataSetRow {
        data class Text(val label: String, val value: String):DataSetRow()
        data class Image(val label: String, val imageUrl: String):DataSetRow()
    }

    init {
        inflate(context, R.layout.widget_data_set, this)
    }

    override fun render(state: DataSetState): DataSetWidget {

        // The first child is the root inflated in init, so render relies on that inflation and on
        // no view being added ahead of it.
        val binding = WidgetDataSetBinding.bind(getChildAt(0))

        when(state) {
            is DataSetState.NoTitle -> {
                binding.dataSetTitle.gone()
            }
            is DataSetState.Title -> {
                binding.dataSetTitle.visible()
                binding.dataSetTitle.text = state.title
            }
        }

        // Rows from an earlier render are removed first, because otherwise rendering twice would
        // stack both sets of rows.
        if (binding.dataSetItemsContainer.childCount != 0) {
            binding.dataSetItemsContainer.removeAllViews()
        }

        state.rows.forEachIndexed { index, dataSetRow ->
            when(dataSetRow) {
                is DataSetRow.Image -> renderImageRow(binding.dataSetItemsContainer, dataSetRow)
                is DataSetRow.Text -> renderTextRow(binding.dataSetItemsContainer, dataSetRow)
            }
            // Dividers go only between rows: with 3 rows, indexes 0 and 1 each add one, giving 2
            // dividers and none after the last row.
            if (index < state.rows.size - 1) {
                renderDivider(binding.dataSetItemsContainer)
            }
        }

        return this
    }

    private fun renderDivider(container: LinearLayout) {
        container.addView(
            ImageView(context).apply {
                // The divider is full width and 1 dp tall in pixels, so its background colour
                // draws a horizontal rule.
                this.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    1.dpToPx
                )
                setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.proxy_gray_fill_color
                    )
                )
            }
        )
    }

    /**
     * Creates a full-width, content-height pair widget, adds it to the container, then renders it
     * with the label and image URL.
     */
    private fun renderImageRow(container: LinearLayout, dataSetRow: DataSetRow.Image) {
        val widget = SimpleTextImagePairWidget(context).apply {
            this.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        container.addView(widget)
        widget.render(
            SimpleTextImagePairWidget.TextImageState(
                dataSetRow.label,
                dataSetRow.imageUrl
            )
        )
    }

    /**
     * Does the same as the image row, but fills the pair widget with the label and text value.
     */
    private fun renderTextRow(container: LinearLayout, dataSetRow: DataSetRow.Text) {
        val widget = SimpleTextPairWidget(context).apply {
            this.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        container.addView(widget)
        widget.render(
            SimpleTextPairWidget.Texts(
                dataSetRow.label,
                dataSetRow.value
            )
        )
    }
}
