/*
 * Supplies the host activity's default ViewModel factory when invoked, so a fragment can create
 * activity-scoped ViewModels.
 */
package co.rallaro.firsttimeuse

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactory(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
