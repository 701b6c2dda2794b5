/*
 * Supplies the host activity's ViewModelStore, so ViewModels kept there are shared with that
 * activity.
 */
package co.rallaro.firsttimeuse

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStore(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
