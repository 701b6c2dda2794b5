/*
 * Maps lowercase wire names such as "pending" onto pass status constants.
 */
package co.rallaro.passes.core.dynamic

enum class PassStatuses(private val statusName: String) {
    ACTIVE("active"),
    PENDING("pending"),
    REJECTED("rejected");

    companion object {
        /**
         * Exact, case-sensitive match, so "Active" or null yields null rather than an exception.
         */
        fun findByName(name: String?): PassStatuses? {
            for (status in values()) if (status.statusName == name) return status
            return null
        }
    }
}
