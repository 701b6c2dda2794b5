package co.rallaro.common.ui.generic

import co.rallaro.di.HiltActivity

// Hilt_X: the base of each @AndroidEntryPoint screen here (see co.rallaro.di.HiltBases)
typealias Hilt_GenericCompletionActivity = HiltActivity
typealias Hilt_GenericDatePickerActivity = HiltActivity
typealias Hilt_GenericDocumentPhotoActivity = HiltActivity
typealias Hilt_GenericDualActionSplashActivity = HiltActivity
typealias Hilt_GenericThisOrThatRequiredActivity = HiltActivity
