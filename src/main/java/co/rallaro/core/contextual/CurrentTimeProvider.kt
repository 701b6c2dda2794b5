/*
 * Clock abstraction so expiry logic can use a replaceable time source.
 */
package co.rallaro.core.contextual

interface CurrentTimeProvider {
    fun getCurrentTimeMillis(): Long
}
