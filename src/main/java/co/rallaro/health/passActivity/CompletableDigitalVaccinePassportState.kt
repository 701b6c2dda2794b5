package co.rallaro.health.passActivity

/**
 * The data representing whether a digital vaccine passport is completable.
 *
 * @property enabled - whether the digital vaccine passport is ready to be completed by the user
 * @property state - the data for the state that the digital vaccine passport is in
 */
data class CompletableDigitalVaccinePassportState(
    val enabled: Boolean,
    val state: State
) {
    /**
     * Whether the passport can be completed is carried separately in enabled, so either state can
     * pair with either flag.
     */
    enum class State {
        VACCINE_EXISTS,
        VACCINE_DOES_NOT_EXIST
    }
}
