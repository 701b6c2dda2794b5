/*
 * Holds the ordered list of elements the home screen shows.
 */
package co.rallaro.home.fragments

import co.rallaro.home.HomeAdapterElement

data class HomeConfig(
    val homeElements: List<HomeAdapterElement>
)
