package co.rallaro.common.ui.generic.models

/**
 * The different navigation actions from the generic certify results screen.
 */
enum class GenericCertifyResultsNavigation {
    /**
     * This is the only action, and onSubmit emits it inside a new Event.
     */
    SUBMIT
}
