package co.rallaro.settings.profile

import co.rallaro.BaseActivity
import co.rallaro.di.HiltActivity

// Hilt_X: the base of each @AndroidEntryPoint screen here (see co.rallaro.di.HiltBases)
typealias Hilt_ProxyProfileActivity = BaseActivity
typealias Hilt_UpdatePhotoActivity = HiltActivity
