/*
 * Reads an Int from the fragment's arguments under the given key each time it is invoked.
 */
package co.rallaro.firsttimeuse

import androidx.fragment.app.Fragment

internal class IntArgument(private val fragment: Fragment, private val key: String) : () -> Int {
    override fun invoke(): Int {
        val value = fragment.arguments?.get(key)
        // Absent arguments, an absent key or a non-Int value all throw rather than falling back to
        // zero.
        if (value !is Int) {
            throw IllegalArgumentException(
                "Couldn't find extra with key \"$key\" from type ${Int::class.javaObjectType.canonicalName}"
            )
        }
        return value
    }
}
