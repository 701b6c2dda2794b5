/*
 * Shows a bottom sheet saying that a pass for an organisation is needed, with the organisation
 * name filled into the title and the description. Button clicks go to KioskOrgRequiredViewModel,
 * which sends back one-shot events. A Profile navigation event asks the activity-scoped
 * ItemViewModel to open settings, and any dismiss event closes the sheet. Create the sheet through
 * newInstance so that the name argument exists, because initUI reads it while the view is being
 * built.
 */
package co.rallaro.contextual.bottomsheet.kioskdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import co.rallaro.R
import co.rallaro.common.ui.extensions.viewBinding
import co.rallaro.home.ItemViewModel
import co.rallaro.uicomponents.buttons.ButtonState
import co.rallaro.uicomponents.databinding.FragmentOrgPassRequiredBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
internal class KioskOrgRequiredBottomSheetFragment :
    BaseGeneralKioskBottomSheetFragment<FragmentOrgPassRequiredBinding>(
        R.layout.fragment_org_pass_required
    ) {

    override val binding by viewBinding { FragmentOrgPassRequiredBinding.inflate(requireActivity().layoutInflater) }

    private val viewModel: KioskOrgRequiredViewModel by viewModels()

    /**
     * Scoped to the activity, so the settings request reaches the ItemViewModel that the host
     * activity holds rather than one owned by this sheet.
     */
    private val viewPagerItemViewModel: ItemViewModel by activityViewModels()

    /**
     * Read on first use in initUI; require throws IllegalArgumentException when the argument is
     * missing or is not a String.
     */
    private val orgName: String by lazy {
        val value = arguments?.get(ORG_NAME)
        require(value is String) {
            "Couldn't find extra with key \"$ORG_NAME\" from type ${String::class.java.canonicalName}"
        }
        value
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        initListeners()
        registerObservers()

        initUI()

        return view
    }

    private fun initUI() {
        binding.apply {
            title.text = getString(R.string.check_in_org_pass_required_title, orgName)
            description.text =
                getString(R.string.check_in_org_pass_required_description, orgName, orgName)
            button.render(ButtonState.Black(getString(R.string.check_in_org_pass_required_button_title)))
        }
    }

    private fun registerObservers() {
        // Only Profile triggers an action; any other result of consume() is ignored.
        viewModel.navigation.observe(this) {
            when (it.consume()) {
                KioskOrgRequiredNavigation.Profile -> viewPagerItemViewModel.onOpenSettingsClick()
                else -> Unit
            }
        }

        // The event's contents are never read; every emission closes the sheet.
        viewModel.dismiss.observe(this) {
            close()
        }
    }

    private fun initListeners() {
        binding.apply {
            closeImageview.setOnClickListener { viewModel.onClose() }
            button.setOnClickListener { viewModel.onProfile() }
        }
    }

    companion object {
        const val TAG = "KioskOrgRequiredBottomSheetFragment"

        private const val ORG_NAME = "org_name"

        /**
         * Stores the name under ORG_NAME, which orgName needs later.
         */
        fun newInstance(orgName: String): KioskOrgRequiredBottomSheetFragment {
            return KioskOrgRequiredBottomSheetFragment().apply {
                arguments = bundleOf(ORG_NAME to orgName)
            }
        }
    }
}
