/*
 * Models the two kinds of account, which share the name fields.
 */
package co.rallaro.core.user

sealed class UserAccount(
    val givenName: String,
    val familyName: String
) {
    /**
     * Joins the names with one space, e.g. "Sam" and "Park" give "Sam Park"; an empty part leaves
     * a stray space.
     */
    fun combinedName() = "$givenName $familyName"

    class AnonymousUser(
        givenName: String,
        familyName: String,
        val photoUriPath: String?,
    ) : UserAccount(givenName, familyName)

    class ProxyUser(
        val id: String,
        givenName: String,
        familyName: String,
        val photoUrl: String,
        val email: String
    ) : UserAccount(givenName, familyName)
}
