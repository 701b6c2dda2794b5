package co.rallaro.onboarding.activated

import co.rallaro.di.HiltActivity

// Hilt_X: the base of each @AndroidEntryPoint screen here (see co.rallaro.di.HiltBases)
typealias Hilt_DeviceActivatedActivity = HiltActivity
