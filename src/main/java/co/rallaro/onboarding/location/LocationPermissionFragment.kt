/*
 * Shows the location permission screen: tapping the allow button asks the shared
 * PermissionRequestViewModel to request LOCATION, and its granted-permissions results are
 * forwarded to LocationPermissionViewModel. Both view models are scoped to the host activity, so
 * their state is shared with it. Observers are registered in onViewCreated against
 * viewLifecycleOwner, so they stop when the view is destroyed.
 */
package co.rallaro.onboarding.location

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import co.rallaro.common.ui.extensions.viewBinding
import co.rallaro.common.ui.permissions.PermissionRequestViewModel
import co.rallaro.common.ui.permissions.PermissionType
import co.rallaro.databinding.FragmentLocationPermissionBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LocationPermissionFragment : Hilt_LocationPermissionFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUIListeners()

        registerObservers()

        // Turns off the allow button's animation.
        binding.onboardingLocationAccessAllowAccessActionButton.setAnimationEnabled(false)
    }

    private val binding by viewBinding {
        // Inflated with the activity's inflater and no parent, so onCreateView's inflater and
        // container go unused.
        FragmentLocationPermissionBinding.inflate(requireActivity().layoutInflater)
    }

    private val viewModel by activityViewModels<LocationPermissionViewModel>()
    private val permissionsViewModel by activityViewModels<PermissionRequestViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    private fun registerObservers() {
        permissionsViewModel.permissionsGranted.observe(viewLifecycleOwner) {
            // consume() may yield null, which is passed on as is; onPermissionsGranted ignores it.
            val grantedPermissions = it.consume()
            viewModel.onPermissionsGranted(grantedPermissions)
        }
    }

    private fun setUIListeners() {
        binding.onboardingLocationAccessAllowAccessActionButton.setOnClickListener {
            permissionsViewModel.onRequestPermissions(listOf(PermissionType.LOCATION))
        }
    }
}
