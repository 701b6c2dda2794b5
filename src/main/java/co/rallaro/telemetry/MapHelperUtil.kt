/*
 * Formats a list of strings as bracketed text, so ["a", "b"] gives "[a, b]".
 */
package co.rallaro.telemetry

internal object MapHelperUtil {
    fun listToString(list: List<String>) : String {
        return list.joinToString(prefix = "[", postfix = "]")
    }
}
