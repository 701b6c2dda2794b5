package co.rallaro.home.fragments

import co.rallaro.di.HiltFragment

// Hilt_X: the base of each @AndroidEntryPoint screen here (see co.rallaro.di.HiltBases)
typealias Hilt_ContextualFragment = HiltFragment
typealias Hilt_HomeFragment = HiltFragment
