/*
 * Compound view that shows a document row in one of four layouts chosen by a DocumentWidgetState.
 * XML attributes set the first state in init, and each later call to render replaces it. Both
 * paths run renderWidgetAppearance, which branches on the state's subclass to a setter. That
 * setter shows or hides the blank label, the two text lines, the action drawable and the preview
 * image, then copies the state's text into the visible views.
 */
package co.rallaro.uicomponents.tappableActions

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import co.rallaro.uicomponents.R
import co.rallaro.uicomponents.Widget
import co.rallaro.uicomponents.databinding.ControlDocumentWidgetBinding
import co.rallaro.uicomponents.util.loadCacheFitCenter

class DocumentWidget @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr),
    Widget<DocumentWidget, DocumentWidgetState> {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * LinearLayoutCompat, and every setter reaches them through this binding.
     */
    private val binding = ControlDocumentWidgetBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Starts as Blank with an empty label, which renderWidgetAppearance skips. Without XML
     * attributes, the inflated layout keeps its default visibilities until render is called.
     */
    private var widgetState: DocumentWidgetState = DocumentWidgetState.Blank("")

    init {
        // Runs only when the view is inflated from XML. document_style 1 maps to
        // DocumentNoPreview, and 0 or any other value maps to Blank.
        attrs?.let {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.DocumentWidgetStyle, 0, 0)

            val primaryText = typedArray.getString(R.styleable.DocumentWidgetStyle_primary_text) ?: ""
            val secondaryText = typedArray.getString(R.styleable.DocumentWidgetStyle_secondary_text) ?: ""
            val documentStyleResource = typedArray.getInt(R.styleable.DocumentWidgetStyle_document_style, 0)
            widgetState = DocumentWidgetState.getStateFromValue(
                value = documentStyleResource,
                primaryText = primaryText,
                secondaryText = secondaryText,
                previewImageUri = Uri.EMPTY
            )

            renderWidgetAppearance()

            // Every attribute has already been copied into locals and rendered, so the TypedArray
            // can be released here.
            typedArray.recycle()
        }
    }

    private fun renderWidgetAppearance() {
        when (widgetState) {
            is DocumentWidgetState.Blank -> {
                // Blank always carries a null secondaryText, which never equals "", so in effect
                // only primaryText is tested. A Blank with an empty label returns without touching
                // any view.
                if (widgetState.primaryText != "" && widgetState.secondaryText != "") {
                    setBlankState()
                }
            }

            is DocumentWidgetState.DocumentSimple -> {
                setDocumentSimpleState()
            }

            is DocumentWidgetState.DocumentNoPreview -> {
                setDocumentNoPreviewState()
            }

            is DocumentWidgetState.Document -> {
                setDocumentState()
            }
        }
    }

    private fun setBlankState() {
        binding.primaryText.visibility = View.GONE
        binding.secondaryText.visibility = View.GONE
        binding.actionDrawable.visibility = View.GONE
        binding.blankText.visibility = View.VISIBLE
        binding.documentPreviewContainerImage.visibility = View.GONE

        // In this state the label goes into blankText, not into the primaryText view.
        binding.blankText.text = widgetState.primaryText
    }

    private fun setDocumentState() {
        binding.blankText.visibility = View.GONE
        binding.primaryText.visibility = View.VISIBLE
        binding.secondaryText.visibility = View.VISIBLE
        binding.actionDrawable.visibility = View.VISIBLE
        binding.documentPreviewContainerImage.visibility = View.VISIBLE

        binding.primaryText.text = widgetState.primaryText
        binding.secondaryText.text = widgetState.secondaryText

        // A null URI skips loading, so the preview image view keeps whatever it last showed.
        widgetState.previewImageUri?.let { binding.documentPreviewContainerImage.loadCacheFitCenter(it) }
    }

    /**
     * Same text handling as setDocumentNoPreviewState, but the action drawable is hidden as well
     * as the preview.
     */
    private fun setDocumentSimpleState() {
        binding.blankText.visibility = View.GONE
        binding.primaryText.visibility = View.VISIBLE
        binding.secondaryText.visibility = View.VISIBLE
        binding.actionDrawable.visibility = View.GONE
        binding.documentPreviewContainerImage.visibility = View.GONE

        binding.primaryText.text = widgetState.primaryText
        binding.secondaryText.text = widgetState.secondaryText
    }

    /**
     * Differs from setDocumentState only in hiding the preview image and loading no URI.
     */
    private fun setDocumentNoPreviewState() {
        binding.blankText.visibility = View.GONE
        binding.primaryText.visibility = View.VISIBLE
        binding.secondaryText.visibility = View.VISIBLE
        binding.actionDrawable.visibility = View.VISIBLE
        binding.documentPreviewContainerImage.visibility = View.GONE

        binding.primaryText.text = widgetState.primaryText
        binding.secondaryText.text = widgetState.secondaryText
    }

    /**
     * Replaces the stored state, redraws at once, and returns this so calls can be chained.
     */
    override fun render(state: DocumentWidgetState): DocumentWidget {
        widgetState = state
        renderWidgetAppearance()
        return this
    }
}
