/*
 * Wipes every table of the injected Room database in one suspending call.
 */
package co.rallaro.signout

import co.rallaro.core.ProxyRoomDatabase

import javax.inject.Inject

class ClearProxyDatabaseUseCase @Inject constructor(
    private val proxyRoomDatabase: ProxyRoomDatabase
) {

    suspend operator fun invoke() {
        proxyRoomDatabase.clearAllTables()
    }
}
