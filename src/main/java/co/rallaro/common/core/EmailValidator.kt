/*
 * Checks that an email string is non-empty and fully matches Android's EMAIL_ADDRESS pattern.
 */
package co.rallaro.common.core

import android.text.TextUtils
import android.util.Patterns
import javax.inject.Inject

class EmailValidator @Inject constructor() {
    fun isEmailValid(emailValue: String): Boolean =
        !TextUtils.isEmpty(emailValue) && Patterns.EMAIL_ADDRESS.matcher(emailValue).matches()
}
