/*
 * Maps user identifiers to localized labels from string resources, read through the held context.
 * Each method matches the identifier's type string exactly, case included: "Personal" for email
 * and phone, and "Home" for address. Any other type yields an empty string.
 */
package co.rallaro.settings

import android.content.Context
import co.rallaro.R
import co.rallaro.core.user.UserIdentifier

class IdentifierStringProviderImp(private val context: Context) : IdentifierStringProvider {

  override fun getEmailIdentifierLabel(emailUserIdentifier: UserIdentifier.EmailUserIdentifier): String =
    when (emailUserIdentifier.type) {
      "Personal" -> context.getString(R.string.settings_identifier_personal_email_label)
      else -> ""
    }

  override fun getPhoneIdentifierLabel(phoneUserIdentifier: UserIdentifier.PhoneUserIdentifier): String =
    when (phoneUserIdentifier.type) {
      "Personal" -> context.getString(R.string.settings_identifier_personal_phone_label)
      else -> ""
    }

  override fun getAddressIdentifierLabel(addressUserIdentifier: UserIdentifier.AddressUserIdentifier): String =
    when (addressUserIdentifier.type) {
      "Home" -> context.getString(R.string.settings_identifier_home_address_label)
      else -> ""
    }
}
