package co.rallaro.contextual.bottomsheet.persondetails

/**
 * View representation of what has been shared
 */
enum class SharedElementType {
    /**
     * The entries that SharedItems.Items can list.
     */
    HEALTH,
    MOBILE_ID,
}
