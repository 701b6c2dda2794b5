/*
 * Shows the Bluetooth onboarding page and passes both user intent and Bluetooth status to the host
 * activity. The activity must implement BluetoothEnablementEventListener, or the casts throw. A
 * button tap reports a request to enable Bluetooth. The view model's status events are observed
 * for the view's lifetime, and only a consumed true value reports that Bluetooth is on.
 */
package co.rallaro.onboarding.bluetooth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import co.rallaro.common.ui.extensions.viewBinding
import co.rallaro.databinding.FragmentOnboardingBluetoothEnablementBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * Fragment for Bluetooth onboarding.
 */
@AndroidEntryPoint
class BluetoothEnablementFragment : Hilt_BluetoothEnablementFragment() {
    /**
     * Inflates with the activity's layout inflater and no parent, so the inflater passed to
     * onCreateView is not used.
     */
    private val binding by viewBinding { FragmentOnboardingBluetoothEnablementBinding.inflate(requireActivity().layoutInflater) }
    private val btEnablementViewModel: BluetoothEnablementViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUIListeners()
        registerObservers()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    private fun registerObservers() {
        btEnablementViewModel.isBluetoothEnabled.observe(viewLifecycleOwner) {
            // Only a consumed value equal to true triggers the callback, so a false or null result
            // does nothing.
            if (it.consume() == true) {
                (requireActivity() as BluetoothEnablementEventListener).onBluetoothEnabled()
            }
        }
    }

    private fun setUIListeners() {
        binding.onboardingBluetoothEnableAccessActionButton.setOnClickListener {
            (requireActivity() as BluetoothEnablementEventListener).onEnableBluetoothRequested()
        }
    }
}
