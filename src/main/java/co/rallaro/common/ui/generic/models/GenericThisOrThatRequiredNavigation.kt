package co.rallaro.common.ui.generic.models

/**
 * The different navigation actions from the generic this or that screen.
 */
enum class GenericThisOrThatRequiredNavigation {
    /**
     * This is the only action, and GenericThisOrThatRequiredViewModel.onSubmit emits it.
     */
    SUBMIT
}
