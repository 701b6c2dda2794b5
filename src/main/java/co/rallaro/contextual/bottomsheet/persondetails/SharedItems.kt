package co.rallaro.contextual.bottomsheet.persondetails

/**
 * View representation of what has been shared, as a list of [SharedElementType]
 */
sealed class SharedItems {
    /**
     * Only variant; data keeps the list's order and any repeats.
     */
    data class Items(val data: List<SharedElementType>) : SharedItems()
}
