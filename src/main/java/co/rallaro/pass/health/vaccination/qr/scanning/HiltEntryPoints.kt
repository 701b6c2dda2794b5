package co.rallaro.pass.health.vaccination.qr.scanning

import co.rallaro.di.HiltActivity

// Hilt_X: the base of each @AndroidEntryPoint screen here (see co.rallaro.di.HiltBases)
typealias Hilt_QrCodePhotoReaderActivity = HiltActivity
typealias Hilt_QrCodeVideoReaderActivity = HiltActivity
