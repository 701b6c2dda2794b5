package co.rallaro.health.vaccination

import co.rallaro.BaseActivity

// Hilt_X: the base of each @AndroidEntryPoint screen here (see co.rallaro.di.HiltBases)
typealias Hilt_VaccineCertificateViewActivity = BaseActivity
typealias Hilt_VaccineUploadFlowActivity = BaseActivity
