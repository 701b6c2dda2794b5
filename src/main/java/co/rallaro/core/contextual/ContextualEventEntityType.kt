/*
 * Seven cached event kinds, persisted by ordinal, so their order matters.
 */
package co.rallaro.core.contextual

enum class ContextualEventEntityType{
    TAP_IN_MANUAL,
    TAP_IN,
    MANUAL,
    RESTRICTED,
    GENERAL_DENIED,
    NO_POLICY_DENIED,
    ADMIN_DENIED
}
