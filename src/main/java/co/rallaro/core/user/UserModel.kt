package co.rallaro.core.user

import co.rallaro.sdk.api.User

/**
 * A missing name, name part or photo becomes an empty string, never null.
 */
fun User.toProxyUser(): UserAccount.ProxyUser = UserAccount.ProxyUser(
    id = this.id,
    givenName = this.name?.givenName ?: "",
    familyName = this.name?.familyName ?: "",
    photoUrl = this.photo ?: "",
    email = this.email
)
