/*
 * Contract for storing a signed-out user's name and optional photo path, read once or watched as a
 * stream that follows each change.
 */
package co.rallaro.core.user

import kotlinx.coroutines.flow.Flow

interface AnonymousUserDatasource {
    val anonUserFlow: Flow<UserAccount.AnonymousUser?>
    val anonymousUser: UserAccount.AnonymousUser?
    fun setAnonymousUser(givenName: String, familyName: String, photoPath: String?)
    fun updateUserName(givenName: String, familyName: String)
    fun updateUserPhoto(photoPath: String)
    fun removeUser()
}
