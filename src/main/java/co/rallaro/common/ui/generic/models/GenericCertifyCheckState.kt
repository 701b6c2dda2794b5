package co.rallaro.common.ui.generic.models

/**
 * The different states of the generic certify check.
 */
enum class GenericCertifyCheckState {
    /**
     * DISABLED is the initial state set by GenericCertifyResultsViewModel.
     */
    DISABLED, ENABLED
}
