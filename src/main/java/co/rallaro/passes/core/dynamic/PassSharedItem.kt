/*
 * Maps lowercase hyphenated wire names such as "health-pass" onto shared-item constants.
 */
package co.rallaro.passes.core.dynamic

enum class PassSharedItem(private val itemName: String) {
    PERSONAL_DATA("personal-data"),
    HEALTH_PASS("health-pass");

    companion object {
        /**
         * Scans the constants in order; a null or unmatched name returns null instead of throwing.
         */
        fun findByName(name: String?): PassSharedItem? {
            for (item in values()) if (item.itemName == name) return item
            return null
        }
    }
}
