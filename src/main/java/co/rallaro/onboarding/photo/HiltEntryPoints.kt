package co.rallaro.onboarding.photo

import co.rallaro.di.HiltFragment

// Hilt_X: the base of each @AndroidEntryPoint screen here (see co.rallaro.di.HiltBases)
typealias Hilt_PhotoCropFragment = HiltFragment
typealias Hilt_PhotoSourceSelectionFragment = HiltFragment
