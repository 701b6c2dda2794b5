package co.rallaro.onboarding.location

import co.rallaro.di.HiltFragment

// Hilt_X: the base of each @AndroidEntryPoint screen here (see co.rallaro.di.HiltBases)
typealias Hilt_LocationPermissionFragment = HiltFragment
