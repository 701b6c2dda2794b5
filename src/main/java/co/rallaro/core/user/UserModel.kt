package co.rallaro.core.user

import co.rallaro.sdk.api.User

/**
 * A missing name or name part becomes an empty string, never null.
 */
fun User.toProxyUser(): UserAccount.ProxyUser = UserAccount.ProxyUser(
    id = this.id,
    firstName = this.name?.givenName ?: "",
    lastName = this.name?.familyName ?: "",
    image = this.photo,
    email = this.email
)
