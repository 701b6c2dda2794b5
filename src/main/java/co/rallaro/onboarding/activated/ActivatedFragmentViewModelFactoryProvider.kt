package co.rallaro.onboarding.activated

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the default view model factory of the fragment's hosting activity
 */
class ActivatedFragmentViewModelFactoryProvider(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // Like the store provider, this throws IllegalStateException from requireActivity when the
        // fragment has no attached activity.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
