/*
 * Room row for the proxy user. It converts field for field to and from UserAccount.ProxyUser, and
 * its id is the primary key, so saving the same id again replaces that row.
 */
package co.rallaro.core.user

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "proxy_user")
data class ProxyUserEntity(
    @PrimaryKey val id: String,
    val givenName: String, // First name
    val familyName: String, // Last name
    val photoUrl: String, // Profile image
    val email: String
) {
    fun toProxyUser() = UserAccount.ProxyUser(
        id = id,
        givenName = givenName,
        familyName = familyName,
        photoUrl = photoUrl,
        email = email
    )

    companion object {
        // Inverse of toProxyUser; a round trip keeps all five fields.
        fun fromProxyUser(proxyUser: UserAccount.ProxyUser): ProxyUserEntity =
            ProxyUserEntity(
                id = proxyUser.id,
                givenName = proxyUser.givenName,
                familyName = proxyUser.familyName,
                photoUrl = proxyUser.photoUrl,
                email = proxyUser.email
            )
    }
}
