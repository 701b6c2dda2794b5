package co.rallaro.passes.data.cache

/**
 * Enum with the different types of passes supported.
 *
 */
enum class PassEntityTypes {
    /** ID Card Pass */
    ID,
    /** Health Card Pass */
    HEALTH,
    /** Organization Pass*/
    ORGANIZATION,
    /** Promotional Pass */
    PROMOTIONAL,
    /** Unknown Pass */
    UNKNOWN,
}
