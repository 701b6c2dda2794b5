package co.rallaro.onboarding.activated

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the view model store of the fragment's hosting activity
 */
class ActivatedFragmentViewModelStoreProvider(private val fragment: Fragment) :
    () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        // requireActivity throws IllegalStateException if the fragment is not attached, so invoke
        // only while it is attached.
        return fragment.requireActivity().viewModelStore
    }
}
