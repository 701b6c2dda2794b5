/*
 * Request states, each carrying the lowercase text that identifies it.
 */
package co.rallaro.passes.core.dynamic

enum class HealthRequestStatus(val status: String) {
    PENDING("pending"), ACCEPTED("accepted"), REJECTED("rejected");

    companion object {
        /**
         * Matches the status text rather than the enum name, so "pending" gives PENDING while
         * "PENDING", unknown text or null give null.
         */
        fun findByName(name: String?): HealthRequestStatus? {
            return values().find { it.status == name }
        }
    }
}
