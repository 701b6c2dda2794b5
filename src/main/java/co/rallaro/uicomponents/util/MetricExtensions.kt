/*
 * Converts between dp and px using the system display density.
 */
package co.rallaro.uicomponents.util

import android.content.res.Resources

private val displayMetrics =Resources.getSystem().displayMetrics

/**
 * The result is truncated: at density 2.75, 10.dpToPx is 27.
 */
val Int.dpToPx: Int get() = (this * displayMetrics.density).toInt()

val Int.pxToDp: Int get() = (this / displayMetrics.density).toInt()
