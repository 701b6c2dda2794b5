/*
 * When invoked, empties every table of the Room database; Room rejects this call on the main
 * thread.
 */
package co.rallaro.core

import javax.inject.Inject

class ClearProxyDatabaseUseCase @Inject constructor(private val proxyRoomDatabase: ProxyRoomDatabase) {
    operator fun invoke() = proxyRoomDatabase.clearAllTables()
}
