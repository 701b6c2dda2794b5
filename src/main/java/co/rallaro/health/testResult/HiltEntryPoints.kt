package co.rallaro.health.testResult

import co.rallaro.BaseActivity
import co.rallaro.di.HiltActivity

// Hilt_X: the base of each @AndroidEntryPoint screen here (see co.rallaro.di.HiltBases)
typealias Hilt_ManualTestResultUploadFlowActivity = BaseActivity
typealias Hilt_TestResultUploadSelectionActivity = HiltActivity
