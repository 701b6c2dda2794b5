/*
 * Reads an integer resource through the receiver context's resources.
 */
package co.rallaro.uicomponents.util

import android.content.Context

fun Context.intResource(resource: Int) = this.resources.getInteger(resource)
