package co.rallaro.health.passActivity

/**
 * The data representing whether a vaccine is completable.
 *
 * @property enabled - whether the vaccine is ready to be completed by the user
 * @property state - the data for the state that the vaccine is in
 */
data class CompletableVaccineState(
    val enabled: Boolean,
    val state: State
) {
    /**
     * Unlike the passport state, an existing vaccine is split into HIGH and NORMAL.
     */
    enum class State {
        VACCINE_EXISTS_HIGH,
        VACCINE_EXISTS_NORMAL,
        VACCINE_DOES_NOT_EXIST
    }
}
