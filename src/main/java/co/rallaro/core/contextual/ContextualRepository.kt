package co.rallaro.core.contextual

import co.rallaro.contextual.toContextualEventEntity
import co.rallaro.core.ble.isDeviceNotAvailable
import co.rallaro.core.device.ProxyDeviceUtil.Companion.toProxyDevice
import co.rallaro.core.presence.PresenceEvent
import co.rallaro.core.presence.PresenceEventDatasource
import co.rallaro.sdk.ProxySDK
import co.rallaro.sdk.util.PresenceUtil
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The readers nearby as the contextual page shows them: each presence the scanner reports enters
 * the event cache as a door event of its access state (tap-in, manual, restricted, denied), is
 * replaced on every range change and removed when the reader leaves range or has not been heard
 * of for [EVENT_LIFETIME_MILLIS]. The datasource keeps only the latest event, so of readers that come
 * or go together all but one may go unreported: after each event the doors of the presences the SDK
 * holds follow their range.
 */
@Singleton
class ContextualRepository @Inject constructor(
    private val localDatasource: ContextualEventLocalDatasource,
    private val presenceEventDatasource: PresenceEventDatasource,
    private val tickerProvider: TickerProvider,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Every cached event, again after each change of the cache. */
    val contextualEventFlow: Flow<List<ContextualEvent>> =
        localDatasource.contextualEventFlow.map { entities -> entities.map { it.toContextualEvent() } }

    init {
        scope.launch {
            presenceEventDatasource.getPresenceFlow().collect { event ->
                onPresenceEvent(event.peek())
                followPresencesHeld()
            }
        }
        scope.launch {
            tickerProvider.getTickerFlow(EXPIRY_CHECK_MILLIS).collect {
                localDatasource.removeOlderEventsThan(EVENT_LIFETIME_MILLIS)
            }
        }
    }

    @JvmName("contextualEventFlowOf")
    fun getContextualEventFlow(): Flow<List<ContextualEvent>> = contextualEventFlow

    suspend fun getContextualEvents(): List<ContextualEvent> =
        localDatasource.getContextualEvents().map { it.toContextualEvent() }

    suspend fun clearContextualEvents() {
        localDatasource.clearCache()
    }

    private suspend fun onPresenceEvent(event: PresenceEvent) {
        val presence = event.presence
        // Readers no organisation has claimed are no doors of the user.
        if (PresenceUtil.isUnclaimedPresence(presence)) return
        when (event) {
            is PresenceEvent.PresenceExitRange -> localDatasource.removeContextualEventById(presence.id)
            is PresenceEvent.PresenceEnterRange,
            is PresenceEvent.PresenceChangeRange ->
                localDatasource.addOrUpdateContextualEvent(presence.toContextualEventEntity())
        }
    }

    /** By the scanner's rule, a door is listed while its reader has not exited and can unlock. */
    private suspend fun followPresencesHeld() {
        val held = withContext(Dispatchers.Main) { ProxySDK.getPresenceManager()?.presences() }.orEmpty()
        held.filterNot(PresenceUtil::isUnclaimedPresence).forEach { presence ->
            if (presence.toProxyDevice().isDeviceNotAvailable()) {
                localDatasource.removeContextualEventById(presence.id)
            } else {
                localDatasource.addOrUpdateContextualEvent(presence.toContextualEventEntity())
            }
        }
    }

    companion object {
        const val EVENT_LIFETIME_MILLIS = 60_000L
        const val EXPIRY_CHECK_MILLIS = 10_000L
    }
}
