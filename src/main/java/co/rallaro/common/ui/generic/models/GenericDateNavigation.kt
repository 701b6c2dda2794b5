package co.rallaro.common.ui.generic.models

/**
 * The different navigation actions from the generic date picker screen.
 */
enum class GenericDateNavigation {
    /**
     * This is the only action, and GenericDatePickerViewModel.onSubmit emits it.
     */
    SUBMIT
}
