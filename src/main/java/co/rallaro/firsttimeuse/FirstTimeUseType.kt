package co.rallaro.firsttimeuse

/**
 * Enumeration of the different [FirstTimeUseFragment] flows.
 *
 * @property tutorialSteps - the number of tutorial steps
 */
enum class FirstTimeUseType(val tutorialSteps: Int) {
    /**
     * These counts set the page total and decide which page ends the flow.
     */
    ACCESS(4),
    VISITOR(3)
}
