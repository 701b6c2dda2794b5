package co.rallaro.carousel

import androidx.annotation.DrawableRes

/**
 * One carousel page: its title, its image and, when the page has one, the background the screen
 * shows while the page is selected.
 */
data class CarouselUIItem(
    val text: String,
    @DrawableRes val imageRes: Int,
    @DrawableRes val backgroundRes: Int? = null
)
