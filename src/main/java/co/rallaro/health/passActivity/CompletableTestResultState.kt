package co.rallaro.health.passActivity

/**
 * The data representing whether a test result is completable.
 *
 * @property enabled - whether the test result is ready to be completed by the user
 * @property state - the data for the state that the test result is in
 * @property resultString - the result message to be displayed, if any
 * @property resetDays - the number of reset days, if any
 */
data class CompletableTestResultState(
    val enabled: Boolean,
    val state: State,
    val resultString: String?,
    val resetDays: Int?
) {
    /**
     * resultString and resetDays are nullable independently of this state. Nothing here ties them
     * to any particular value.
     */
    enum class State {
        TEST_RESULT_EXITS_HIGH_NOT_CAUSE,
        TEST_RESULT_EXITS_HIGH_CAUSE,
        TEST_RESULT_EXITS_NORMAL,
        TEST_RESULT_DOES_NOT_EXIST
    }

}
