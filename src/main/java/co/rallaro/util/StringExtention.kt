package co.rallaro.util

import android.util.Patterns

/**
 * Checks if this [String] is an employee email address
 *
 * First check if the String is an email format and then checks if it has a company domain name
 * Declared as extension function
 *
 * @return true if [String] has an email address format and company domain name, false otherwise
 */
fun String.isProxyUserEmail(): Boolean {
    // Format is checked first, so a string ending with a staff domain but not a valid address
    // returns false.
    val isEmail = Patterns.EMAIL_ADDRESS.matcher(this).matches()
    return if (isEmail) this.endsWith("@staff.example") || this.endsWith("@staff-mail.example") else false
}
