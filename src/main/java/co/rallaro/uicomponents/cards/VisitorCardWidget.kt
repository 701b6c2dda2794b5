/*
 * Renders a visitor card inside a CardView from one of two states: a full card with name, type or
 * pending label, visit date and visitor name, or an images-only card that fades those texts out.
 * render binds the layout inflated at construction and passes control to one routine per state.
 * Each routine sets label visibility and alpha, loads the background photo with a saturation
 * filter, loads the avatar, and shows or hides the visit details. The avatar loader and date
 * formatters come from a Hilt entry point resolved from the application context.
 */
package co.rallaro.uicomponents.cards

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import android.view.View

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import co.rallaro.uicomponents.R
import co.rallaro.uicomponents.UiComponentsEntryPoint
import co.rallaro.uicomponents.Widget
import co.rallaro.uicomponents.databinding.VisitorCardWidgetBinding

import com.bumptech.glide.Glide

import dagger.hilt.android.EntryPointAccessors

import java.util.Date

class VisitorCardWidget @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0,
) : CardView(context, attrs, defStyleAttr), Widget<VisitorCardWidget, VisitorCardWidget.State> {

	private val component = EntryPointAccessors
		.fromApplication<UiComponentsEntryPoint>(context.applicationContext)

	init {
		// The inflated layout becomes this card's first child, which render later reaches through
		// getChildAt(0).
		inflate(context, R.layout.visitor_card_widget, this)
	}

	override fun render(state: State): VisitorCardWidget {
		val binding = VisitorCardWidgetBinding.bind(this.getChildAt(0))
		// State is sealed with exactly these two subclasses, so one of the branches always runs.
		if (state is State.Full) {
			renderFullCard(binding, state)
		} else if (state is State.ImagesOnly) {
			renderImagesOnlyCard(binding, state)
		}
		return this
	}

	private fun renderFullCard(binding: VisitorCardWidgetBinding, state: State.Full) = with(state) {
		binding.cardTopHandle.animate().alpha(1f)
		renderFullCardType(binding, permissionPending)
		binding.cardName.animate().alpha(1f)
		binding.cardName.text = cardName
		renderBackground(binding, photo, permissionPending)
		renderAvatar(binding)
		renderVisit(binding, visitDate, visitorName)
	}

	private fun renderImagesOnlyCard(
		binding: VisitorCardWidgetBinding,
		state: State.ImagesOnly,
	) = with(state) {
		// Fading to alpha 0 hides the views but keeps their layout space, unlike the GONE
		// visibility used for the labels.
		binding.cardTopHandle.animate().alpha(0f)
		renderImagesOnlyCardType(binding, permissionPending)
		binding.cardName.animate().alpha(0f)
		renderBackground(binding, photo, permissionPending)
		renderAvatar(binding)
		hideVisit(binding)
	}

	private fun renderFullCardType(binding: VisitorCardWidgetBinding, permissionPending: Boolean) {
		if (permissionPending) {
			binding.cardType.visibility = View.GONE
			binding.newInviteTextView.visibility = View.VISIBLE
			binding.newInviteTextView.animate().alpha(1f)
		} else {
			binding.cardType.visibility = View.VISIBLE
			binding.cardType.animate().alpha(1f)
			binding.newInviteTextView.visibility = View.GONE
		}
	}

	private fun renderImagesOnlyCardType(
		binding: VisitorCardWidgetBinding,
		permissionPending: Boolean,
	) {
		// Both labels are handled in each branch: the one that may be visible is faded out, and
		// the other is set GONE.
		if (permissionPending) {
			binding.cardType.visibility = View.GONE
			binding.newInviteTextView.animate().alpha(0f)
		} else {
			binding.cardType.animate().alpha(0f)
			binding.newInviteTextView.visibility = View.GONE
		}
	}

	private fun renderBackground(
		binding: VisitorCardWidgetBinding,
		imageUrl: String,
		permissionPending: Boolean,
	) {
		// Height is the hero dimension in pixels plus 48 pixels, so a 200px dimension gives 248px,
		// and the width fills the parent.
		binding.cardPhoto.layoutParams = ConstraintLayout.LayoutParams(
			LayoutParams.MATCH_PARENT,
			context.resources.getDimensionPixelSize(R.dimen.toolbar_hero) + 48
		)

		Glide.with(binding.cardPhoto.context)
			.load(imageUrl)
			.fitCenter()
			.into(binding.cardPhoto)

		// The photo is shown in greyscale while permission is pending
		val saturation = if (permissionPending) {
			0.0f
		} else {
			1.0f
		}
		val saturationMatrix = ColorMatrix()
		// Saturation 0 turns the photo greyscale and 1 leaves its colors as they are; the filter
		// is set on every render, so a card that stops being pending gets its color back.
		saturationMatrix.setSaturation(saturation)
		binding.cardPhoto.colorFilter = ColorMatrixColorFilter(saturationMatrix)
	}

	private fun renderAvatar(binding: VisitorCardWidgetBinding) {
		val avatarLoader = component.avatarLoader()
		avatarLoader.loadUserAvatar(
			binding.visitorAvatar,
			ContextCompat.getDrawable(context, R.drawable.ic_load_avatar_error)!!
		)
	}

	private fun renderVisit(binding: VisitorCardWidgetBinding, date: Date, name: String) {
		binding.visitDate.animate().alpha(1f)
		// The date text comes from the shared formatters, not from a format set in this class.
		binding.visitDate.text = component.dateFormatters().formatVisitorCardDate(date)
		binding.visitorName.animate().alpha(1f)
		binding.visitorName.text = name
	}

	private fun hideVisit(binding: VisitorCardWidgetBinding) {
		binding.visitDate.animate().alpha(0f)
		binding.visitorName.animate().alpha(0f)
	}

	sealed class State : Widget.State {
		data class ImagesOnly(
			val permissionPending: Boolean,
			val photo: String,
		) : State()

		data class Full(
			val permissionPending: Boolean,
			val cardName: String,
			val photo: String,
			val visitDate: Date,
			val visitorName: String,
		) : State()
	}
}
