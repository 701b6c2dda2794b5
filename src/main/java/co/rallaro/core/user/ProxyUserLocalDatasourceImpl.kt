/*
 * Bridges the proxy user DAO to the datasource interface. It turns stored ProxyUserEntity rows
 * into UserAccount.ProxyUser values for one-shot reads and for a flow, and writes entities back
 * for saves and name edits.
 */
package co.rallaro.core.user

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal class ProxyUserLocalDatasourceImpl(
    private val proxyUserDao: ProxyUserDao
) : ProxyUserLocalDatasource {
    override suspend fun saveProxyUser(proxyUser: ProxyUserEntity) {
        proxyUserDao.insertProxyUserEntity(proxyUserEntity = proxyUser)
    }

    override suspend fun getProxyUser(): UserAccount.ProxyUser? {
        return proxyUserDao.getProxyUserEntity()?.toProxyUser()
    }

    override fun getProxyUserFlow(): Flow<UserAccount.ProxyUser?> {
        // Duplicates are dropped on the entity before mapping, so equal consecutive rows emit one
        // ProxyUser, and a null entity maps to null.
        return proxyUserDao.getProxyUserEntityFlow()
            .distinctUntilChanged()
            .map { entity -> entity?.toProxyUser() }
    }

    override suspend fun removeUser() {
        proxyUserDao.removeProxyUser()
    }

    override suspend fun updateCurrentUser(
        firstName: String,
        lastName: String
    ) {
        val existingUser = proxyUserDao.getProxyUserEntity()
        // With no stored user, the name change is ignored rather than creating a row.
        if (existingUser == null) return

        val updatedUser = existingUser.copy(
            givenName = firstName,
            familyName = lastName
        )
        proxyUserDao.insertProxyUserEntity(proxyUserEntity = updatedUser)
    }
}
