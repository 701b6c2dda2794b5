/*
 * Declares lookups that turn each kind of user identifier into its display label.
 */
package co.rallaro.settings

import co.rallaro.core.user.UserIdentifier

interface IdentifierStringProvider {
  fun getEmailIdentifierLabel(emailUserIdentifier: UserIdentifier.EmailUserIdentifier): String
  fun getPhoneIdentifierLabel(phoneUserIdentifier: UserIdentifier.PhoneUserIdentifier): String
  fun getAddressIdentifierLabel(addressUserIdentifier: UserIdentifier.AddressUserIdentifier): String
}
