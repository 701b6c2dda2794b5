package co.rallaro.onboarding.splash

import co.rallaro.di.HiltFragment

// Hilt_X: the base of each @AndroidEntryPoint screen here (see co.rallaro.di.HiltBases)
typealias Hilt_OnboardingSplashFragment = HiltFragment
