/*
 * Contract for the locally stored proxy user. Reads return the domain ProxyUser, while saving
 * takes the Room entity.
 */
package co.rallaro.core.user

import kotlinx.coroutines.flow.Flow

interface ProxyUserLocalDatasource {
    suspend fun getProxyUser(): UserAccount.ProxyUser?
    fun getProxyUserFlow(): Flow<UserAccount.ProxyUser?>
    suspend fun saveProxyUser(proxyUser: ProxyUserEntity)
    suspend fun updateCurrentUser(firstName: String, lastName: String)
    suspend fun removeUser()
}
