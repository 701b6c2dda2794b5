package co.rallaro.health.setup

import co.rallaro.di.HiltActivity

// Hilt_X: the base of each @AndroidEntryPoint screen here (see co.rallaro.di.HiltBases)
typealias Hilt_HealthPassSetupFlowActivity = HiltActivity
typealias Hilt_TestSetupFlowActivity = HiltActivity
typealias Hilt_VaccinationSetupFlowActivity = HiltActivity
