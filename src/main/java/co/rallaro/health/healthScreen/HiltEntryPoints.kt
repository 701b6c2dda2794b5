package co.rallaro.health.healthScreen

import co.rallaro.di.HiltActivity
import co.rallaro.di.HiltFragment

// Hilt_X: the base of each @AndroidEntryPoint screen here (see co.rallaro.di.HiltBases)
typealias Hilt_SelfReportActivity = HiltActivity
typealias Hilt_SelfReportSplashFragment = HiltFragment
