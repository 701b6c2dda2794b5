/*
 * Declares suspending checks for whether a health pass and a mobile ID are available.
 */
package co.rallaro.passes.core

interface HealthAndMobileIdAvailabilityProvider {
    suspend fun isHealthPassAvailable() : Boolean
    suspend fun isMobileIdAvailable() : Boolean
}
