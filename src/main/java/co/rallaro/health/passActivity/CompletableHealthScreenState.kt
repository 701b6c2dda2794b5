package co.rallaro.health.passActivity

/**
 * The data representing whether a health screen is completable.
 *
 * @property enabled - whether the health screen is ready to be completed by the user
 * @property state - the data for the state that the health screen is in
 */
data class CompletableHealthScreenState(
    val enabled: Boolean,
    val state: State
) {
    /**
     * An exhaustive when over this enum must handle all four states, including
     * HEALTH_SCREEN_FAIL_NOT_CAUSE.
     */
    enum class State {
        HEALTH_SCREEN_PASS,
        HEALTH_SCREEN_FAIL,
        HEALTH_SCREEN_FAIL_NOT_CAUSE,
        HEALTH_SCREEN_NORMAL
    }
}
