package co.rallaro.generic

import co.rallaro.BaseActivity

// Hilt_X: the base of each @AndroidEntryPoint screen here (see co.rallaro.di.HiltBases)
typealias Hilt_GenericCompletionActivity = BaseActivity
typealias Hilt_GenericDocumentPhotoConfirmActivity = BaseActivity
typealias Hilt_GenericThisOrThatRequiredActivity = BaseActivity
