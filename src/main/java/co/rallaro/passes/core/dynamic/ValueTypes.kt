package co.rallaro.passes.core.dynamic

/**
 * This enumeration represents the different value types.
 */
enum class ValueTypes (private val typeName: String) {
    COLOR("color"),
    DATE("date"),
    IMAGE("image"),
    PHONE_NUMBER("phone-number"),
    TEXT("text");

    /**
     * Finds the corresponding value type for the given type name.
     *
     * @return the value type that corresponds to the given type name, or null if none matches.
     */
    fun findByName(name: String?): ValueTypes? {
        // Matches the exact, case-sensitive type name such as "phone-number", not the constant
        // name; a null name matches nothing.
        for (types in values()) {
            if (types.typeName == name) {
                return types
            }
        }
        return null
    }
}
