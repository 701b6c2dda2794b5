package co.rallaro.health.alerts

import co.rallaro.di.HiltActivity

// Hilt_X: the base of each @AndroidEntryPoint screen here (see co.rallaro.di.HiltBases)
typealias Hilt_HealthPassPendingActivity = HiltActivity
typealias Hilt_HealthPassProcessingCompleteActivity = HiltActivity
typealias Hilt_HealthPassProcessingFailedActivity = HiltActivity
