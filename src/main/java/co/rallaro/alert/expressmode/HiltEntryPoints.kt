package co.rallaro.alert.expressmode

import co.rallaro.alert.BasePermissionActivity

// Hilt_X: the base of each @AndroidEntryPoint screen here (see co.rallaro.di.HiltBases)
typealias Hilt_ExpressModeAlertActivity = BasePermissionActivity
