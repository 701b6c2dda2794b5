/*
 * Represents a user identifier as one of three kinds (email, phone or address), each carrying the
 * shared numeric id and type string.
 */
package co.rallaro.core.user

import co.rallaro.util.isProxyUserEmail

sealed class UserIdentifier(val id: Long, val type: String) {

    class EmailUserIdentifier(id: Long, val email: String, type: String) :
        UserIdentifier(id = id, type = type) {

        /**
         * Recomputed from email on every read rather than stored.
         */
        internal val isProxyUser: Boolean
            get() = email.isProxyUserEmail()
    }

    class PhoneUserIdentifier(id: Long, val phone: String, type: String) :
        UserIdentifier(id = id, type = type)

    class AddressUserIdentifier(id: Long, val address: String, type: String) :
        UserIdentifier(id = id, type = type)
}
