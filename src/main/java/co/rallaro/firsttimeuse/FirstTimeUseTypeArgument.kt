/*
 * Reads a FirstTimeUseType from the fragment's arguments under the given key each time it is
 * invoked.
 */
package co.rallaro.firsttimeuse

import androidx.fragment.app.Fragment

internal class FirstTimeUseTypeArgument(
    private val fragment: Fragment,
    private val key: String
) : () -> FirstTimeUseType {
    override fun invoke(): FirstTimeUseType {
        val value = fragment.arguments?.get(key)
        // A missing arguments bundle, a missing key or a value of another type all end here in an
        // exception.
        if (value !is FirstTimeUseType) {
            throw IllegalArgumentException(
                "Couldn't find extra with key \"$key\" from type ${FirstTimeUseType::class.java.canonicalName}"
            )
        }
        return value
    }
}
