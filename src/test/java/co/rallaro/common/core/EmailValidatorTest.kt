/*
 * Checks under Robolectric that the e-mail validator accepts a normal address and rejects empty,
 * blank, domainless and at-sign-less input.
 */
package co.rallaro.common.core

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EmailValidatorTest {
    private val validator = EmailValidator()

    @Test
    fun acceptsAnAddressAndRefusesEmptyOrMalformedInput() {
        assertTrue(validator.isEmailValid("jane.doe@example.com"))
        assertFalse(validator.isEmailValid(""))
        assertFalse(validator.isEmailValid("   "))
        assertFalse(validator.isEmailValid("jane.doe@"))
        assertFalse(validator.isEmailValid("no-at-sign.example.com"))
    }
}
