/*
 * Models the states of a mobile ID pass as a sealed hierarchy. Pending, Declined, NeedsReview and
 * Expired carry an id and, except Pending, a nullable reason. Approved carries the raw holder and
 * document fields as strings and computes display values on each read. Names are re-cased, the
 * creation timestamp is cut to a date, and documentType becomes an IdType that can then pick a
 * widget type.
 */
package co.rallaro.pxmobileid.data

import java.text.ParseException
import java.text.SimpleDateFormat

sealed class MobileIdPassObject(
    open val id: String,
    open var needLogin: Boolean = true,
) {
    /**
     * Pending does not override needLogin, so it uses the base property, which starts as true.
     */
    data class Pending(override val id: String) : MobileIdPassObject(id)
    data class Declined(
        override val id: String,
        val reason: String?,
        override var needLogin: Boolean = true
    ) : MobileIdPassObject(id)

    data class NeedsReview(
        override val id: String,
        val reason: String?,
        override var needLogin: Boolean = true
    ) : MobileIdPassObject(id)

    data class Expired(
        override val id: String,
        val reason: String?,
        override var needLogin: Boolean = true
    ) : MobileIdPassObject(id)

    data class Approved(
        override val id: String,
        val birthDate: String?,
        val documentBack: String?,
        val documentCountry: String?,
        val documentFront: String?,
        val documentNumber: String?,
        val documentType: String?,
        val documentValidFrom: String?,
        val documentValidUntil: String?,
        val familyName: String?,
        val gender: String?,
        val givenName: String?,
        val image: String?,
        val created: String?,
        override var needLogin: Boolean = true
    ) : MobileIdPassObject(id) {

        /**
         * Lowercases, capitalizes each space-separated word and trims the end, so "JOHN  o'neil"
         * gives "John  O'neil" (the empty piece keeps the double space), and null gives "".
         */
        private fun formatName(name: String?): String =
            name?.toLowerCase().orEmpty()
                .split(" ")
                .joinToString(" ") { it.capitalize() }
                .trimEnd()

        // Reduces the ISO-8601 creation timestamp to its date part.
        val createDate: String
            get() {
                // The parse needs milliseconds and a zone: "2021-03-04T10:15:30.123Z" yields
                // "2021-03-04" in the device zone, which can be a day off UTC. Without
                // milliseconds, the form without a fraction is parsed instead.
                val pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSX"
                // Stays empty when created is null.
                var date = ""
                if (created != null) {
                    val simpleDateFormat = SimpleDateFormat(pattern)
                    val parsed = try {
                        simpleDateFormat.parse(created)
                    } catch (e: ParseException) {
                        // If this pattern fails too, the ParseException leaves the getter.
                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX").parse(created)
                    }
                    date = SimpleDateFormat("yyyy-MM-dd").format(parsed)
                }
                return date
            }

        /**
         * A null givenName gives a leading space, as in " Doe".
         */
        val fullName: String
            get() = "${formatName(givenName)} ${formatName(familyName)}"

        val formattedGivenName: String
            get() = formatName(givenName)

        val formattedFamilyName: String
            get() = formatName(familyName)

        /**
         * Matches the exact, case-sensitive codes; null or any other value gives UNKNOWN.
         */
        val idType: IdType
            get() =
                when(documentType) {
                    "ID_CARD" -> IdType.ID
                    "DRIVERS_LICENSE" -> IdType.DRIVER_LICENSE
                    "RESIDENCE_PERMIT" -> IdType.RESIDENCE_PERMIT
                    "PASSPORT" -> IdType.PASSPORT
                    else -> IdType.UNKNOWN
                }
    }
}
