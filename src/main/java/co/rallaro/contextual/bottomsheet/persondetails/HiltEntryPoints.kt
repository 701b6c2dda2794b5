package co.rallaro.contextual.bottomsheet.persondetails

import co.rallaro.uicomponents.bottomsheet.ProxyBottomSheetFragment

// Hilt_X: the base of each @AndroidEntryPoint screen here (see co.rallaro.di.HiltBases)
typealias Hilt_PersonShareableBottomSheetFragment = ProxyBottomSheetFragment
