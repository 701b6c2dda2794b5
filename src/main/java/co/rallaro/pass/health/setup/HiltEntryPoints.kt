package co.rallaro.pass.health.setup

import co.rallaro.uicomponents.bottomsheet.ProxyBottomSheetFragment

// Hilt_X: the base of each @AndroidEntryPoint screen here (see co.rallaro.di.HiltBases)
typealias Hilt_HealthPassSetupFragment = ProxyBottomSheetFragment
