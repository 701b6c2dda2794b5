/*
 * A card view that shows an organisation pass: a background image, a company logo or name, a row
 * of function icons, an employee block and an optional pending overlay. `render` pushes an
 * `OrgPassState` into the inflated layout through `binding` and returns the widget. The background
 * is not fetched there. `render` only stores the URL in `backgroundImage`. A later `onMeasure`
 * with exact width and height loads it at the measured size. So the image appears only after a
 * measure pass that follows `render`.
 */
package co.rallaro.uicomponents.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.cardview.widget.CardView
import androidx.core.view.isGone
import androidx.core.view.isVisible

import co.rallaro.uicomponents.GlideApp
import co.rallaro.uicomponents.R
import co.rallaro.uicomponents.SvgGlideModule
import co.rallaro.uicomponents.Widget
import co.rallaro.uicomponents.databinding.WidgetOrgPassBinding
import co.rallaro.uicomponents.util.loadWithGlide

import com.bumptech.glide.load.engine.DiskCacheStrategy

class OrgPassWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr), Widget<OrgPassWidget, OrgPassWidget.OrgPassState> {

    var binding: WidgetOrgPassBinding
    /**
     * Null until the first `render`. While it is null, measuring loads no background.
     */
    var backgroundImage: String? = null

    /**
     * Inflating with this card as parent attaches the layout root as child 0, which is why
     * `getChildAt(0)` is the view to bind.
     */
    init {
        inflate(context, R.layout.widget_org_pass, this)
        binding = WidgetOrgPassBinding.bind(getChildAt(0))
    }

    /**
     * Each part is redrawn from the state on every call, so repeated renders replace what was
     * shown before. The exception is a null `employeeData`.
     */
    override fun render(state: OrgPassState): OrgPassWidget = binding.let {
        setBackgroundUrl(it, state.backgroundImageUrl)
        renderCompanyLogo(it, state.companyLogo)
        renderFunctionalLabels(it, state.functionalityLabelsUrls)
        renderEmployeeData(it, state.employeeData)
        if (state.pending)
            renderPendingOverlay(it) else renderActiveOverlay(it)
        this
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // `super` must run first so that `passBackground` has a measured size when the background
        // request is built.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        renderBackground(widthMeasureSpec, heightMeasureSpec)
    }

    // The background is only loaded once both dimensions are exactly known, so the image can be sized to fill them.
    private fun renderBackground(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)

        if (backgroundImage != null && Pair(widthSpecMode, heightSpecMode) == Pair(
                MeasureSpec.EXACTLY,
                MeasureSpec.EXACTLY
            )
        ) {
            val width = binding.passBackground.measuredWidth
            val height = binding.passBackground.measuredHeight
            // A new load is started on every measure pass whose specs are both exact.
            GlideApp.with(context)
                .load(backgroundImage + getImgixMaxFillUrl(width, height))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.color.black)
                .fitCenter()
                .into(binding.passBackground)
        }
    }

    private fun setBackgroundUrl(binding: WidgetOrgPassBinding, backgroundImageUrl: String) {
        binding.passBackground.setBackgroundColor(context.getColor(R.color.black))
        backgroundImage = backgroundImageUrl
    }

    private fun getImgixMaxFillUrl(width: Int, height: Int): String {
        // For example, width 300 and height 200 give "?max-h=200.0&max-w=300.0&fit=fill". The ".0"
        // is literal text after each number. The result is appended straight after the stored URL.
        return "?max-h=$height.0&max-w=$width.0&fit=fill"
    }

    private fun renderPendingOverlay(binding: WidgetOrgPassBinding) {
        binding.pendingOverlay.visibility = View.VISIBLE
        // 255 * 0.70 = 178.5, truncated to 178.
        binding.pendingOverlay.background.alpha = (255 * 0.70).toInt()
    }

    private fun renderActiveOverlay(binding: WidgetOrgPassBinding) {
        binding.pendingOverlay.visibility = View.GONE
    }

    private fun renderCompanyLogo(binding: WidgetOrgPassBinding, companyLogo: CompanyLogo) {
        // `Empty` is a single object, so equality picks it. The other two cases are matched by
        // type, and each shows one view and hides the other.
        if (companyLogo == CompanyLogo.Empty) {
            binding.companyLogo.visibility = View.GONE
            binding.companyName.visibility = View.GONE
        } else if (companyLogo is CompanyLogo.Image) {
            binding.companyName.visibility = View.GONE
            binding.companyLogo.visibility = View.VISIBLE
            SvgGlideModule.loadImage(binding.companyLogo, companyLogo.imageUrl)
        } else if (companyLogo is CompanyLogo.Text) {
            binding.companyLogo.visibility = View.GONE
            binding.companyName.visibility = View.VISIBLE
            binding.companyName.text = companyLogo.name
        }
    }

    private fun renderFunctionalLabels(
        binding: WidgetOrgPassBinding,
        functionalityLabelsUrls: List<String>
    ) {
        // Clearing first keeps icons from piling up across repeated renders.
        binding.functionalLabelsWrapper.removeAllViews()

        val side = context
            .resources
            .getDimension(R.dimen.widget_org_pass_functional_icon_side).toInt()

        binding.functionalLabelsWrapper.isVisible = functionalityLabelsUrls.isNotEmpty()
        // One params instance, with side length and start margin, is shared by every icon.
        val layoutParams = LinearLayout.LayoutParams(side, side)
        layoutParams.marginStart = context.resources.getDimension(R.dimen.grid_1).toInt()

        functionalityLabelsUrls.forEachIndexed { index, imageUrl ->
            val imageView = ImageView(context)
            // Ids are the list positions 0, 1, 2 and so on, in display order.
            imageView.id = index
            imageView.layoutParams = layoutParams
            binding.functionalLabelsWrapper.addView(imageView)
            SvgGlideModule.loadImage(imageView, imageUrl)
        }
    }

    private fun renderEmployeeData(binding: WidgetOrgPassBinding, employeeData: EmployeeData?) {
        // A null value changes nothing, so the views keep whatever the previous render set.
        if (employeeData != null) {
            // Data class equality hides the background only when label, name and photo URL are all
            // empty strings. Blank but non-empty fields still show it.
            binding.employeeDataBackground.isVisible = employeeData != EmployeeData.EMPTY
            binding.employeeDataLabel.isVisible = employeeData.label.isNotBlank()
            binding.employeeDataLabel.text = employeeData.label
            binding.employeeDataName.isVisible = employeeData.name.isNotBlank()
            binding.employeeDataName.text = employeeData.name
            binding.employeeAvatar.isGone = employeeData.photoUrl.isBlank()
            binding.employeeAvatar.loadWithGlide(employeeData.photoUrl)
        }
    }

    data class OrgPassState(
        var backgroundImageUrl: String,
        val companyLogo: CompanyLogo,
        val functionalityLabelsUrls: List<String>,
        val employeeData: EmployeeData?,
        val pending: Boolean
    ) : Widget.State

    sealed class CompanyLogo {
        object Empty : CompanyLogo()
        data class Image(val imageUrl: String) : CompanyLogo()
        data class Text(val name: String) : CompanyLogo()
    }

    /**
     * `EMPTY` is the value `renderEmployeeData` compares against to decide whether the employee
     * background is shown.
     */
    data class EmployeeData(val label: String, val name: String, val photoUrl: String) {
        companion object {
            val EMPTY = EmployeeData("", "", "")
        }
    }
}
