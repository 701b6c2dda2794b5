package co.rallaro.onboarding.code

import co.rallaro.di.HiltFragment

// Hilt_X: the base of each @AndroidEntryPoint screen here (see co.rallaro.di.HiltBases)
typealias Hilt_VerifyEmailFragment = HiltFragment
