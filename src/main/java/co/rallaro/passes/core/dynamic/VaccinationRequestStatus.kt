/*
 * Maps status strings to request states; findByName is case-sensitive and returns null for null or
 * unknown strings.
 */
package co.rallaro.passes.core.dynamic

enum class VaccinationRequestStatus(val status: String) {
    PENDING("pending"),
    ACCEPTED("accepted"),
    REJECTED("rejected");

    companion object {
        fun findByName(name: String?) = values().find {
            it.status == name
        }
    }
}
