package co.rallaro.contextual.bottomsheet.kioskdetails

import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding

/**
 * A kiosk sheet that names its layout, [layoutId]: the one its binding inflates.
 */
abstract class BaseGeneralKioskBottomSheetFragment<VB : ViewBinding>(
    @LayoutRes val layoutId: Int
) : BaseBottomSheetFragment<VB>()
