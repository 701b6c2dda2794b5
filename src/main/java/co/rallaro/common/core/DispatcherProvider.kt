/*
 * Exposes four coroutine dispatchers behind an interface so that implementations can supply them.
 */
package co.rallaro.common.core

import kotlinx.coroutines.CoroutineDispatcher

interface DispatcherProvider {
    val default: CoroutineDispatcher
    val io: CoroutineDispatcher
    val main: CoroutineDispatcher
    val unconfined: CoroutineDispatcher
}
