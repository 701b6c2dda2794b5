package co.rallaro.contextual.bottomsheet.kioskdetails

import androidx.viewbinding.ViewBinding
import co.rallaro.uicomponents.bottomsheet.ProxyBottomSheetFragment

/**
 * A [ProxyBottomSheetFragment] whose binding has the type [VB].
 */
abstract class BaseBottomSheetFragment<VB : ViewBinding> : ProxyBottomSheetFragment() {
    abstract override val binding: VB
}
