package co.rallaro.contextual.alerts

import co.rallaro.BaseActivity

// Hilt_X: the base of each @AndroidEntryPoint screen here (see co.rallaro.di.HiltBases)
typealias Hilt_LimitedSupportCheckInActivity = BaseActivity
