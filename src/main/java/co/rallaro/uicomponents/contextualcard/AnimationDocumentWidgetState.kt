/*
 * Immutable values the animation widget renders: its text, animation resource id and autoplay
 * flag.
 */
package co.rallaro.uicomponents.contextualcard

import co.rallaro.uicomponents.Widget

data class AnimationDocumentWidgetState(
  val text: String,
  val animRes: Int,
  val isAutoplay: Boolean = true,
): Widget.State
