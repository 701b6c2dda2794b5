/*
 * Keeps a signed-out user's given name, family name and photo path in SharedPreferences under
 * three fixed keys. It also mirrors the current value into a state flow. Every write first updates
 * the preferences and then republishes by reading them back through the anonymousUser getter, so
 * the flow shows exactly what that getter would return. The one exception is removeUser, which
 * publishes null directly. Because the getter rebuilds the user on each read, the flow only ever
 * holds a user when both names are non-empty.
 */
package co.rallaro.core.user

import android.content.SharedPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class AnonymousUserDatasourceImpl(
    private val sharedPreferences: SharedPreferences
) : AnonymousUserDatasource {
    /**
     * Seeded from whatever is already stored when the object is built; this works because the
     * getter has no backing field and only needs sharedPreferences.
     */
    private val _anonUserFlow = MutableStateFlow(anonymousUser)
    override val anonUserFlow: Flow<UserAccount.AnonymousUser?> = _anonUserFlow

    override val anonymousUser: UserAccount.AnonymousUser?
        get() {
        // Missing name keys fall back to "", so an absent name and a blank one both count as "no
        // user".
        val firstName = sharedPreferences.getString(LOGGED_OUT_USER_GIVEN_NAME, "")
        val lastName = sharedPreferences.getString(LOGGED_OUT_USER_FAMILY_NAME, "")
        val profileImage = sharedPreferences.getString(LOGGED_OUT_USER_PHOTO, null)
        // Both names must be non-empty; for example, given "Ann" with family "" gives null, and a
        // stored photo alone never makes a user.
        return if (!firstName.isNullOrEmpty() && !lastName.isNullOrEmpty()) {
            UserAccount.AnonymousUser(
                givenName = firstName,
                familyName = lastName,
                photoUriPath = profileImage
            )
        } else {
            null
        }
    }

    override fun setAnonymousUser(
        givenName: String,
        familyName: String,
        photoPath: String?
    ) {
        sharedPreferences.edit().apply {
            putString(LOGGED_OUT_USER_GIVEN_NAME, givenName)
            putString(LOGGED_OUT_USER_FAMILY_NAME, familyName)
            // A null photoPath leaves any previously stored photo in place rather than clearing
            // it.
            photoPath?.let { putString(LOGGED_OUT_USER_PHOTO, it)  }
            apply()
        }
        // SharedPreferences.apply updates the in-memory values at once, so this read-back already
        // sees the new names.
        _anonUserFlow.value = anonymousUser
    }

    override fun updateUserName(givenName: String, familyName: String) {
        // Two separate edits are made, but the flow is republished only once, after both.
        sharedPreferences.edit().putString(LOGGED_OUT_USER_GIVEN_NAME, givenName).apply()
        sharedPreferences.edit().putString(LOGGED_OUT_USER_FAMILY_NAME, familyName).apply()
        _anonUserFlow.value = anonymousUser
    }

    override fun updateUserPhoto(photoPath: String) {
        // If no names are stored, this saves the photo but the flow still emits null.
        sharedPreferences.edit().putString(LOGGED_OUT_USER_PHOTO, photoPath).apply()
        _anonUserFlow.value = anonymousUser
    }

    override fun removeUser() {
        sharedPreferences.edit().apply {
            remove(LOGGED_OUT_USER_GIVEN_NAME)
            remove(LOGGED_OUT_USER_FAMILY_NAME)
            remove(LOGGED_OUT_USER_PHOTO)
            apply()
        }
        _anonUserFlow.value = null
    }

    companion object {
        private const val LOGGED_OUT_USER_GIVEN_NAME = "logged_out_user_given_name"
        private const val LOGGED_OUT_USER_FAMILY_NAME = "logged_out_user_family_name"
        private const val LOGGED_OUT_USER_PHOTO = "logged_out_user_photo"
    }
}
