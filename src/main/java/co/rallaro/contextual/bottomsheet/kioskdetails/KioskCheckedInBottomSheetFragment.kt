/*
 * Shows a check-in sheet whose close icon asks the view model to dismiss it. When the view is
 * created, setupUi attaches the click listener first, and observeViewModel then subscribes to the
 * view model's dismiss event and check-in state. A close tap goes from onCloseClicked in the view
 * model, through the dismiss LiveData, back to this fragment's dismiss().
 */
package co.rallaro.contextual.bottomsheet.kioskdetails

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import co.rallaro.R
import co.rallaro.common.ui.extensions.viewBinding
import co.rallaro.databinding.FragmentContextualKioskCheckedInBinding
import co.rallaro.uicomponents.DateFormatters
import co.rallaro.uicomponents.contextualElements.KioskSharableWidget
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class KioskCheckedInBottomSheetFragment : Hilt_KioskCheckedInBottomSheetFragment() {

    companion object {
        const val TAG = "KioskCheckedInBottomSheetFragment"
        private const val KIOSK_ARG = "kiosk_arg"
    }

    /**
     * Scoped to this fragment through viewModels(), so the instance survives configuration changes
     * and is shared by the listener and the observers.
     */
    private val viewModel: KioskCheckedInBottomSheetViewModel by viewModels()

    /**
     * Inflated with the activity's layout inflater and no parent view.
     */
    override val binding: FragmentContextualKioskCheckedInBinding by viewBinding {
        FragmentContextualKioskCheckedInBinding.inflate(requireActivity().layoutInflater)
    }

    @Inject
    lateinit var dateFormatters: DateFormatters

    /**
     * Calls super first, so the base setup finishes before the listener and observers are
     * attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
        observeViewModel()
    }

    private fun setupUi() {
        binding.ivClose.setOnClickListener { viewModel.onCloseClicked() }
    }

    private fun observeViewModel() {
        with(viewModel) {
            // Each dismiss event closes the sheet through the fragment's own dismiss().
            dismiss.observe(this@KioskCheckedInBottomSheetFragment) {
                dismiss()
            }
            kioskCheckedInState.observe(this@KioskCheckedInBottomSheetFragment) {
            }
        }
    }

    /**
     * Adds one locked ID row when idShared is true and otherwise returns an empty list, so
     * idShared = false gives [].
     */
    private fun buildIdRows(
        state: KioskCheckedInBottomSheetViewModel.KioskCheckedInState,
    ): List<KioskSharableWidget.ItemSharableListRow.SharableRowItem> {
        val sharedRows = ArrayList<KioskSharableWidget.ItemSharableListRow.SharableRowItem>()
        if (state.idShared) {
            val title = requireContext().getString(R.string.share_id_default_message)
            // The ID row uses the default share message as its title, an empty second text, and
            // cannot be changed (enabled false).
            sharedRows.add(
                KioskSharableWidget.ItemSharableListRow.SharableRowItem(
                    title,
                    "",
                    R.drawable.ic_share_id,
                    enabled = false,
                )
            )
        }
        return sharedRows
    }

    private fun buildHealthRows(): List<KioskSharableWidget.ItemSharableListRow> {
        return emptyList()
    }

}
