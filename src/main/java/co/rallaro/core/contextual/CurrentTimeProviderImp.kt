/*
 * Production clock returning System.currentTimeMillis, in wall-clock epoch milliseconds.
 */
package co.rallaro.core.contextual

import javax.inject.Inject

class CurrentTimeProviderImp @Inject constructor() : CurrentTimeProvider{
    override fun getCurrentTimeMillis(): Long {
        return System.currentTimeMillis()
    }
}
