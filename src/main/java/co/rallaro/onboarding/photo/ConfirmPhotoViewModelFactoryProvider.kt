package co.rallaro.onboarding.photo

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Kotlin function object for the ViewModelProvider.Factory dependency in the
 * ConfirmPhotoFragment class.
 */
class ConfirmPhotoViewModelFactoryProvider(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Uses the activity's default factory to match the activity-scoped store; throws if
        // detached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
