package co.rallaro.contextual.bottomsheet.kioskdetails

import co.rallaro.uicomponents.bottomsheet.ProxyBottomSheetFragment

// Hilt_X: the base of each @AndroidEntryPoint screen here (see co.rallaro.di.HiltBases)
typealias Hilt_KioskAutoCheckInBottomSheetFragment<VB> = BaseBottomSheetFragment<VB>
typealias Hilt_KioskCheckedInBottomSheetFragment = ProxyBottomSheetFragment
