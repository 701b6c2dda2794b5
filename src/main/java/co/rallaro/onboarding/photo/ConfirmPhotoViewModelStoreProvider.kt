package co.rallaro.onboarding.photo

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Kotlin function object supplying the activity's ViewModelStore for the
 * activity-scoped view model in the ConfirmPhotoFragment class.
 */
class ConfirmPhotoViewModelStoreProvider(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // requireActivity throws if the fragment is not attached, so invoke only while attached.
        return fragment.requireActivity().viewModelStore
    }
}
