package co.rallaro.telemetry.core

import javax.inject.Inject

class DispatcherProviderImp @Inject constructor() :
    DispatcherProvider,
    co.rallaro.common.core.DispatcherProvider by co.rallaro.common.core.DispatcherProviderImp()
