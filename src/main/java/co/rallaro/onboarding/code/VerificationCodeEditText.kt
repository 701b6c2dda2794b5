/*
 * Draws a code-entry field as a row of underline slots, one per allowed character, with each typed
 * character centred above its slot. init converts dp sizes to pixels, reads maxLength and a colour
 * state list, blocks the selection action mode and wraps click handling. onDraw recomputes slot
 * width from the view width on every frame. For each slot it calls updateColorForLines, which
 * picks stroke and colour from focus, whether the slot is the next one to fill, and the flag set
 * by setStatusToError.
 */
package co.rallaro.onboarding.code

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatEditText
import co.rallaro.R

class VerificationCodeEditText : AppCompatEditText {
    /**
     * Used to read android:maxLength straight from the raw attribute set.
     */
    private val XML_NAMESPACE_ANDROID = "http://schemas.android.com/apk/res/android"
    private var errorStatus = false
    private var linesPaint: Paint? = null
    private var colorStates: ColorStateList? = null
    private var maxLength = 4
    private var lineSpacing = 14f //dp
    private var numChars = 4f
    private var lineTopPadding = 16f //dp
    private var charSize = 0f
    /**
     * Holds the caller's listener; the internal listener set in init forwards taps to it.
     */
    private var clickListener: View.OnClickListener? = null
    private var lineStroke = 1f //dp
    private var lineStrokeSelected = 1f //dp
    private var errorColor: Int? = null

    constructor(context: Context) : super(context) {
        init(context, null)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    /**
     * Scales the dp fields in place by the density, so it must run exactly once per instance.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        val multi = context.resources.displayMetrics.density
        lineStroke *= multi
        lineStrokeSelected *= multi

        // Initialize the reference to this class, which we use (in 'updateColorForLines') to set
        // the color for the lines that we draw in between characters
        linesPaint = Paint(paint)
        // A copy of the text paint, so changing line stroke and colour leaves text drawing
        // untouched.
        linesPaint!!.strokeWidth = lineStroke

        // When not in edit mode, grab the color state list we've defined
        if (!isInEditMode) {
            // Skipped in the layout editor preview, where colorStates stays null and lines fall
            // back to gray.
            val a = context.theme.obtainStyledAttributes(attrs, R.styleable.CodeInput, 0, 0)
            colorStates = a.getColorStateList(0)
            a.recycle()
        }
        // Removes the default EditText background so only the drawn lines show.
        setBackgroundResource(0)
        lineSpacing *= multi //convert to pixels for our density
        lineTopPadding *= multi //convert to pixels for our density

        // Falls back to 4 when attrs is null or maxLength is absent.
        maxLength = attrs?.getAttributeIntValue(XML_NAMESPACE_ANDROID, "maxLength", 4) ?: 4
        numChars = maxLength.toFloat()

        // disable text selection, copy.
        super.setCustomSelectionActionModeCallback(object : ActionMode.Callback {
            // Returning false cancels the action mode, so no copy or select menu appears.
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                return false
            }

            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                return false
            }

            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
                return false
            }

            override fun onDestroyActionMode(mode: ActionMode?) {}
        })
        // Calls super because the override below only stores the listener. Every tap moves the
        // cursor to the end before the caller is notified.
        super.setOnClickListener { v ->
            setSelection(text?.length ?: 0)
            clickListener?.onClick(v)
        }
    }

    // disable actionMode
    override fun setCustomSelectionActionModeCallback(actionModeCallback: ActionMode.Callback?) {
        // Throws so callers cannot replace the selection-blocking callback.
        throw RuntimeException("setCustomSelectionActionModeCallback() not supported.")
    }

    override fun setOnClickListener(l: View.OnClickListener?) {
        clickListener = l
    }

    /**
     * super.onDraw is not called, so the default text and cursor are never drawn. Only these slots
     * show.
     */
    override fun onDraw(canvas: Canvas) {
        val availableWidth = width
        // Example: width 320, spacing 14 and 4 chars give (320 − 42) / 4 = 69.5. With negative
        // spacing, gaps equal the slot width: 320 / 7 ≈ 45.7.
        charSize = if (lineSpacing < 0) {
            (availableWidth / (2 * numChars - 1)) // Allocate for (numChars - 1) spacings that is -1 * lineSpacing
        } else {
            val totalSpaces: Float = (numChars - 1) * lineSpacing
            (availableWidth - totalSpaces) / numChars
        }
        val bottom = height - paddingBottom
        val content = text!!
        val textLength: Int = content.length
        val textWidths = FloatArray(textLength)
        // The widths centre each glyph: x = startX + charSize/2 − width/2.
        paint.getTextWidths(text, 0, textLength, textWidths)

        //loop through each possible text space to render the lines or text content
        var i = 0
        var startX = 0
        val stopAt = numChars
        while (i < stopAt) {
            // next is true only for the first empty slot; when the text is full, no slot matches.
            updateColorForLines(i == textLength)
            canvas.drawLine(startX.toFloat(), bottom.toFloat(), startX + charSize, bottom.toFloat(), linesPaint!!)
            // Characters beyond numChars are never drawn.
            if (text!!.length > i) {
                canvas.drawText(content, i, i + 1, startX + charSize / 2
                        - textWidths[i] / 2, bottom - lineTopPadding, paint)
            }
            // startX is an Int, so fractions are dropped on each step: (69.5 + 14).toInt() = 83.
            startX = if (lineSpacing < 0) {
                startX + (2 * charSize).toInt()
            } else {
                startX + (charSize + lineSpacing.toInt()).toInt()
            }
            i++
        }
    }

    /**
     * The error colour applies only if setErrorColor has been called.
     */
    fun setStatusToError(error: Boolean) {
        errorStatus = error
        invalidate()
    }

    /**
     * Does not redraw; the colour shows at the next draw.
     */
    fun setErrorColor(@ColorRes colorRes: Int) {
        errorColor = context.getColor(colorRes)
    }

    // this is a util method simply for getting color associated with a given set of states
    private fun getColorForState(vararg states: Int): Int {
        // Gray when there is no state list.
        return colorStates?.getColorForState(states, Color.GRAY) ?: Color.GRAY
    }

    /**
     * The error colour overrides every other colour when it is set. When focused, the next slot
     * uses the selected-state colour and the other slots use the focused colour. When unfocused,
     * the negative attribute matches states without focus.
     */
    private fun updateColorForLines(next: Boolean) {
        if (isFocused) {
            linesPaint!!.strokeWidth = lineStrokeSelected
            linesPaint!!.color = if (errorStatus && errorColor != null) {
                errorColor as Int
            } else getColorForState(android.R.attr.state_focused)
            if (next) {
                linesPaint!!.color = if (errorStatus && errorColor != null) {
                    errorColor as Int
                } else getColorForState(android.R.attr.state_selected)
            }
        } else {
            linesPaint!!.strokeWidth = lineStroke
            linesPaint!!.color = if (errorStatus && errorColor != null) {
                errorColor as Int
            } else getColorForState(-android.R.attr.state_focused)
        }
    }
}
