/*
 * Bottom sheet that puts the promo setup widget into its setup state once the view is created. A
 * setup tap is forwarded to the hosting activity when it implements HealthPassPromoActionListener;
 * a close tap dismisses the sheet.
 */
package co.rallaro.pass.health.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.rallaro.common.ui.extensions.viewBinding
import co.rallaro.pass.health.databinding.FragmentHealthPassPromoSetupBinding
import co.rallaro.pass.health.ui.widget.HealthPassPromoSetupWidget
import co.rallaro.uicomponents.bottomsheet.ProxyBottomSheetFragment

class HealthPassSetupFragment : ProxyBottomSheetFragment() {

    override val binding by viewBinding { FragmentHealthPassPromoSetupBinding.inflate(requireActivity().layoutInflater) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = super.onCreateView(inflater, container, savedInstanceState).also {
        // Runs after super.onCreateView, so the base sheet has built its view before the widget
        // state is applied.
        switchToSetupState()
    }

    private fun switchToSetupState() = binding.setupWidget.render(
        HealthPassPromoSetupWidget.State.Setup(
            onSetup = {
                this.getActionListener()?.onHealthPassPromoActivated()
            },
            onClose = {
                close()
            }
        )
    )

    /**
     * The safe cast yields null for a host that does not implement the listener, so setup taps
     * then do nothing.
     */
    private fun getActionListener() = requireActivity() as? HealthPassPromoActionListener

    companion object {
        val TAG: String = HealthPassSetupFragment::class.java.name
    }
}
