package co.rallaro.uicomponents.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import co.rallaro.di.HiltBottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Bottom sheet whose view is the root of [binding]. It opens fully expanded and skips the
 * collapsed state, so dragging it down dismisses it.
 */
abstract class ProxyBottomSheetFragment : HiltBottomSheetDialogFragment() {

    /**
     * Told when a sheet closes itself through [close].
     */
    interface BaseBottomSheetReceiver {
        fun onClosed()

        fun onProfile()
    }

    abstract val binding: ViewBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = binding.root

    /**
     * Dismisses the sheet and tells the host activity, when it is a [BaseBottomSheetReceiver].
     */
    fun close() {
        val receiver = activity as? BaseBottomSheetReceiver
        dismiss()
        receiver?.onClosed()
    }
}
