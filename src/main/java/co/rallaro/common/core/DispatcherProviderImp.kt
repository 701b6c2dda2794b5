/*
 * Maps each property to its standard kotlinx.coroutines Dispatchers counterpart, read through a
 * getter on every access.
 */
package co.rallaro.common.core

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class DispatcherProviderImp @Inject constructor() : DispatcherProvider {
    override val default: CoroutineDispatcher
        get() = Dispatchers.Default
    override val io: CoroutineDispatcher
        get() = Dispatchers.IO
    /**
     * Using Dispatchers.Main needs a main dispatcher, such as Android's, on the classpath, or it
     * throws.
     */
    override val main: CoroutineDispatcher
        get() = Dispatchers.Main
    override val unconfined: CoroutineDispatcher
        get() = Dispatchers.Unconfined
}
