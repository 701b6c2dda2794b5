/*
 * Wraps the static ProxySDK entry points in one injected object that the app calls instead of the
 * SDK. init configures the SDK once, registers settings and installs an event listener. That
 * listener turns auth and reader-token events into emissions on shared flows, which app code
 * collects. Callback-based SDK calls become suspend functions that resume with SdkResult.Success
 * or SdkResult.Error, and a RuntimeException stands in when the SDK reports neither a value nor an
 * error. BLE client state reaches a state flow only after startBleClientStateListener is called,
 * and reader commands go to the SDK as fixed command strings.
 */
package co.rallaro.sdkclient

import android.content.Context
import android.content.pm.LabeledIntent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView

import co.rallaro.sdk.ProxySDK
import co.rallaro.sdk.ProxySDKConfig
import co.rallaro.sdk.api.Card
import co.rallaro.sdk.api.ColorTest
import co.rallaro.sdk.api.Fixture
import co.rallaro.sdk.api.HistoryEntry
import co.rallaro.sdk.api.Name
import co.rallaro.sdk.api.Org
import co.rallaro.sdk.api.OrgsResponse
import co.rallaro.sdk.api.ProxyAlert
import co.rallaro.sdk.api.SelfReportSurvey
import co.rallaro.sdk.api.SelfReportSurveyResponses
import co.rallaro.sdk.api.Token
import co.rallaro.sdk.api.User
import co.rallaro.sdk.api.VaccineTestResult
import co.rallaro.sdk.api.http.ApiCallback
import co.rallaro.sdk.api.http.OAuthException
import co.rallaro.sdk.services.NotificationInfo
import co.rallaro.sdk.services.RxBleClientStateListener
import co.rallaro.sdk.util.EmailUtil
import co.rallaro.sdk.util.MarketAwareAnalyticsLogListener
import co.rallaro.sdk.util.RuntimeUtil
import co.rallaro.sdkclient.ble.Ble
import co.rallaro.sdkclient.events.SdkEvent
import co.rallaro.sdkclient.events.SdkEventsListener
import co.rallaro.sdkclient.settings.Settings

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * With Hilt's singleton scope, one instance is shared by every injection site, so the started
 * flag, the flows and the BLE state are all shared too.
 */
@Singleton
class ProxySDKClient @Inject constructor(
    @ApplicationContext private val context: Context,
    val settings: Settings,
    val ble: Ble,
) {

    /**
     * Set only at the end of init, so later init calls return at once, and a call whose earlier
     * steps threw can be retried.
     */
    private var started: Boolean = false

    /**
     * A MutableSharedFlow built with no arguments has no replay and no buffer. emit suspends until
     * every current collector takes the value, and a value emitted while nothing collects is
     * dropped. The same holds for the three flows below.
     */
    private val _forcedLogOut = MutableSharedFlow<Unit>()
    val forcedLogOut: Flow<Unit> = _forcedLogOut

    private val _logOut = MutableSharedFlow<Unit>()
    val logOut: Flow<Unit> = _logOut

    private val _invalidateReaderTokens = MutableSharedFlow<SdkEvent.InvalidateTokens>()
    val invalidateReaderTokensFlow: Flow<SdkEvent.InvalidateTokens> = _invalidateReaderTokens

    private val _refreshReaderTokens = MutableSharedFlow<SdkEvent.RefreshTokens>()
    val refreshReaderTokensFlow: Flow<SdkEvent.RefreshTokens> = _refreshReaderTokens

    /**
     * Starts as null so that filterNotNull hides it. Collectors get nothing until the first state
     * or error arrives, and after that they get only the latest value. Because a StateFlow skips a
     * value equal to the current one, repeated identical states are not delivered again.
     */
    private val _bleClientState =
        MutableStateFlow<SdkResult<BleClientState, Throwable>?>(null)

    val bleClientState: Flow<SdkResult<BleClientState, Throwable>> =
        _bleClientState.filterNotNull()

    /**
     * Steps in order: build the config, initialize ProxySDK, start the push client only when an id
     * is given, register settings, install the event listener, and finally mark the client as
     * started. A blank pushNotificationsId, including the default, skips the push client entirely.
     */
    fun init(
        appId: String,
        clientId: String,
        notificationInfo: NotificationInfo,
        environment: SDKEnvironment,
        fileLoggingEnabled: Boolean = true,
        pushNotificationsId: String = "",
    ) {
        if (started) {
            return
        }
        val config: ProxySDKConfig = ProxySDKConfig.Builder()
            .setAppId(appId)
            .setClientId(clientId)
            .setDefaultNotificationInfo(notificationInfo)
            .setFileLoggingEnabled(fileLoggingEnabled)
            .setEnv(environment.toProxySDKEnvironment())
            .build()
        ProxySDK.init(context, config)
        if (pushNotificationsId.isNotBlank()) {
            ProxySDK.initPushNotificationsClient(context, pushNotificationsId)
        }
        settings.register()
        startEventsListener()
        started = true
    }

    fun invalidateCaches() {
        ProxySDK.invalidateCaches()
    }

    fun stopGeoFencesService() {
        ProxySDK.stopGeoFencesService()
    }

    fun startGeoFencesService() {
        ProxySDK.startGeoFencesService()
    }

    fun isInServiceProcess(): Boolean {
        return ProxySDK.isInServiceProcess(context)
    }

    /**
     * The public way to announce a logout. It suspends until all logOut collectors have received
     * the value, because the flow has no buffer.
     */
    suspend fun onLogOut() {
        emitLogOut()
    }

    /**
     * Also reached from the SDK listener when an AuthDeleteEvent arrives, so a user logout and an
     * SDK-driven delete look the same to collectors.
     */
    internal suspend fun emitLogOut() {
        Timber.d("emitLogOut")
        _logOut.emit(Unit)
    }

    /**
     * The event object is forwarded unchanged, so collectors see whatever payload the SDK put in
     * it.
     */
    internal suspend fun emitInvalidateTokens(event: SdkEvent.InvalidateTokens) {
        Timber.d("emitInvalidateTokens event=$event")
        _invalidateReaderTokens.emit(event)
    }

    internal suspend fun emitRefreshReaderTokens(event: SdkEvent.RefreshTokens) {
        Timber.d("emitRefreshReaderTokens event=$event")
        _refreshReaderTokens.emit(event)
    }

    /**
     * Kept on its own flow, separate from logOut, so collectors can tell a removal pushed by the
     * SDK apart from an ordinary logout.
     */
    internal suspend fun emitForcedLogOut() {
        Timber.d("emitForcedLogOut")
        _forcedLogOut.emit(Unit)
    }

    /**
     * Stores the payload in the holder returned by the SDK rather than passing it through a setter
     * on ProxySDK.
     */
    fun setHealthQrPayload(payload: String) {
        ProxySDK.getHealthQrPayload().set(payload)
    }

    fun getRoamingId(): String {
        return ProxySDK.getRoamingId()
    }

    // Retries every two seconds until the advertiser data has been updated.
    fun updateAdvertiserServiceData() {
        // The loop runs in GlobalScope, so it is tied to no screen or lifecycle and ends only when
        // advertiserDataUpdated returns true. Each call starts its own loop, so two calls made
        // before success run two loops.
        GlobalScope.launch {
            do {
                val result = advertiserDataUpdated()
                if (result) {
                    break
                } else {
                    delay(2_000)
                }
            } while (true)
        }

    }

    /**
     * In the service process this returns true without calling the SDK, which ends the retry loop
     * on its first pass. Otherwise it returns the SDK's own result. Any exception is logged and
     * counts as false, so the loop tries again two seconds later.
     */
    private fun advertiserDataUpdated(): Boolean {
        return try {
            if (ProxySDK.isInServiceProcess(context)) {
                true
            } else {
                ProxySDK.updateAdvertiserServiceData()
            }
        } catch (exception: Exception) {
            Timber.e(exception)
            false
        }
    }

    /**
     * suspendCoroutine cannot be cancelled, so the caller waits until the SDK calls back. A second
     * callback on the same continuation would throw IllegalStateException. A failure with no error
     * becomes a RuntimeException, so the result always holds a Throwable.
     */
    suspend fun revokeToken(): SdkResult<Unit, Throwable> =
        suspendCoroutine { continuation: Continuation<SdkResult<Unit, Throwable>> ->
            val callback = object : ApiCallback<Void> {
                override fun onFailure(error: Throwable?) {
                    continuation.resume(
                        SdkResult.Error(
                            error ?: RuntimeException("Error revoking the token.")
                        )
                    )
                }

                override fun onSuccess(response: Void?) {
                    continuation.resume(SdkResult.Success(Unit))
                }
            }
            ProxySDK.revokeToken(callback)
        }

    /**
     * Wraps the title and message in a ProxyAlert and shows it through the SDK component's event
     * utility, the same path the SDK uses for its own alerts.
     */
    fun showAppNotification(title: String, message: String) {
        ProxySDK.getComponent().proxyEventUtil().showAppNotificationForAlert(
            ProxyAlert(title, message)
        )
    }

    fun setAnalyticsLogListener(listener: MarketAwareAnalyticsLogListener) {
        ProxySDK.setAnalyticsLogListener(listener)
    }

    fun closeAllIgnoredSessions() {
        ProxySDK.closeAllIgnoredSessions()
    }

    /**
     * Maps SDK events to flows. AuthDeleteEvent goes to logOut, AuthRemovedEvent to forcedLogOut,
     * and InvalidateTokens and RefreshTokens go, event and all, to their reader-token flows. Every
     * other event is only logged. Each emission is launched in GlobalScope because the listener is
     * not a suspend function, while emit can suspend until collectors receive. Separately launched
     * coroutines may run in any order, so two quick events may reach collectors in either order.
     */
    private fun startEventsListener() {
       ProxySDK.setProxyEventListener(
           SdkEventsListener { event ->
           when (event) {
               is SdkEvent.AuthDeleteEvent -> {
                   GlobalScope.launch {
                       emitLogOut()
                   }
               }
               is SdkEvent.AuthRemovedEvent -> {
                   GlobalScope.launch {
                       emitForcedLogOut()
                   }
               }
               is SdkEvent.AuthRefreshEvent -> {
                   // A token refresh is only logged. No flow is emitted, so collectors are not
                   // told about it.
                   Timber.d("onAuthRefreshEvent")
               }
               is SdkEvent.InvalidateTokens -> {
                   GlobalScope.launch {
                       emitInvalidateTokens(event = event)
                   }
               }
               is SdkEvent.RefreshTokens -> {
                   GlobalScope.launch {
                       emitRefreshReaderTokens(event = event)
                   }
               }
               is SdkEvent.ClientPushNotification -> {
                   Timber.d("onClientPushNotification")
               }
               is SdkEvent.CardAddEvent -> { Timber.d("onCardAddEvent") }
               is SdkEvent.CardDeleteEvent -> { Timber.d("onCardDeleteEvent") }
               is SdkEvent.CardUpdateEvent -> { Timber.d("onCardUpdateEvent") }
               is SdkEvent.UserUpdateEvent -> { Timber.d("onUserUpdateEvent") }
               is SdkEvent.AccessAddEvent -> { Timber.d("onAccessAddEvent") }
               is SdkEvent.AccessDeleteEvent -> { Timber.d("onAccessDeleteEvent") }
               is SdkEvent.AccessUpdateEvent -> { Timber.d("onAccessUpdateEvent") }
               is SdkEvent.DeviceAddEvent -> { Timber.d("onDeviceAddEvent") }
               is SdkEvent.DeviceDeleteEvent -> { Timber.d("onDeviceDeleteEvent") }
               is SdkEvent.DeviceUpdateEvent -> { Timber.d("onDeviceUpdateEvent") }
           }
        })
    }

    /**
     * Each non-null state is converted by its name with BleClientState.fromProxySDKBleState and
     * replaces the current value. A null state or a null throwable is ignored, and the previous
     * value stays.
     */
    fun startBleClientStateListener() {
        ProxySDK.observeRxBleClientState(object : RxBleClientStateListener {
            override fun onStateChanged(state: ProxySDK.RxBleClientState?) {
                state?.let {
                    _bleClientState.value = SdkResult.Success(
                        BleClientState.fromProxySDKBleState(state.name),
                    )
                }
            }

            override fun onFailure(throwable: Throwable?) {
                throwable?.let {
                    // An error replaces the last state. Because the state flow holds only one
                    // value, collectors then see the error until the next state change.
                    _bleClientState.value = SdkResult.Error(it)
                }
            }
        })
    }

    /**
     * Ends the SDK subscription only. bleClientState keeps its last value, and calling
     * startBleClientStateListener again subscribes anew.
     */
    fun stopBleClientStateListener() {
        ProxySDK.disposeRxBleClientSubscription()
    }

    fun resetPresenceManager() {
        ProxySDK.resetPresenceManager()
    }

    fun diagEventSubscribe(fixtureId: String) {
        ProxySDK.diagEventSubscribe(fixtureId)
    }

    fun diagEventStop() {
        ProxySDK.diagEventStop()
    }

    fun refreshCardPresences(cardId: String) {
        ProxySDK.refreshCardPresences(cardId)
    }

    fun identifyReader(presenceId: String) {
        // Every reader command uses sendPresenceCommand with the presence id and a fixed command
        // string. Only the string differs between identify, reboot, read-health, the two factory
        // resets and unlock.
        ProxySDK.sendPresenceCommand(presenceId, "identify")
    }

    fun provisionFixture(fixtureId: String, fixtureName: String, organizationId: String) {
        // The SDK takes the name first, then the organization, then the fixture id. This wrapper
        // accepts the id first and reorders the arguments, so callers must not copy the SDK's
        // order.
        ProxySDK.provisionFixture(fixtureName, organizationId, fixtureId)
    }

    fun rebootReader(presenceId: String) {
        // Reboot sends "reset", which is a different command from "reset-to-factory-sw" and
        // "reset-to-factory-fw" below.
        ProxySDK.sendPresenceCommand(presenceId, "reset")
    }

    fun requestReadHealth(presenceId: String) {
        ProxySDK.sendPresenceCommand(presenceId, "read-health")
    }

    fun removeReader(fixtureId: String) {
        // Deletes the reader by fixture id, while the commands above address readers by presence
        // id.
        ProxySDK.deleteFixture(fixtureId)
    }

    fun resetReaderSoftware(presenceId: String) {
        ProxySDK.sendPresenceCommand(presenceId, "reset-to-factory-sw")
    }

    fun resetToFactoryFirmware(presenceId: String) {
        ProxySDK.sendPresenceCommand(presenceId, "reset-to-factory-fw")
    }

    fun unlockDevice(presenceId: String) {
        // The SDK finds the reader by presence id, sticky id or fixture id.
        ProxySDK.sendPresenceCommand(presenceId, "unlock")
    }

    fun getDeviceId(): String {
        return ProxySDK.getDeviceId()
    }

    fun updateReaderName(fixtureId: String, newName: String) {
        ProxySDK.updateName(fixtureId, newName)
    }

    fun updateReaderWifi(id: String, fixtureId: String, ssid: String, password: String) {
        // Forwards both ids together with the network name and password, in the same order the SDK
        // takes them.
        ProxySDK.configureFixtureNetwork(id, fixtureId, ssid, password)
    }

    /**
     * A successful call that returns no fixture becomes an error, as does a failure with no error.
     * Both messages include stickyId, so a log line shows which fixture was asked for.
     */
    suspend fun getFixture(stickyId: String): SdkResult<Fixture, Throwable> =
        suspendCoroutine { continuation: Continuation<SdkResult<Fixture, Throwable>> ->
            val callback = object : ApiCallback<Fixture> {
                override fun onSuccess(result: Fixture?) {
                    if (result != null) {
                        continuation.resume(SdkResult.Success<Fixture, Throwable>(result))
                    } else {
                        val error = RuntimeException(
                            "Error retrieving fixture with id $stickyId. " +
                                    "The getFixture call succeeded but did not return a fixture."
                        )
                        continuation.resume(SdkResult.Error<Fixture, Throwable>(error))
                    }
                }

                override fun onFailure(error: Throwable?) {
                    val errorObj: Throwable =
                        error ?: RuntimeException(
                            "Error retrieving fixture with id $stickyId. " +
                                    "The getFixture call failed but did not return an error."
                        )
                    continuation.resume(SdkResult.Error<Fixture, Throwable>(errorObj))
                }
            }
            ProxySDK.getFixture(stickyId, callback)
        }

    fun getCachedTimeLine(): List<HistoryEntry> {
        // A missing cache gives an empty list, so callers cannot tell "never cached" apart from
        // "cached empty".
        return ProxySDK.getCachedTimeline() ?: listOf()
    }

    /**
     * On success the list is copied with toList, so the caller holds a list separate from the
     * object the SDK returned. A null list and a failure without an error both give the same
     * message.
     */
    suspend fun getTimeLine(): SdkResult<List<HistoryEntry>, Throwable> = suspendCoroutine { continuation ->
        val callback = object : ApiCallback<List<HistoryEntry>> {
            override fun onSuccess(result: List<HistoryEntry>?) {
                if (result != null) {
                    val items = result
                        .toList()
                    continuation.resume(SdkResult.Success<List<HistoryEntry>, Throwable>(items))
                } else {
                    val error = RuntimeException("Unknown error retrieving the history list")
                    continuation.resume(SdkResult.Error<List<HistoryEntry>, Throwable>(error))
                }
            }

            override fun onFailure(error: Throwable?) {
                val errorObj = error ?: RuntimeException("Unknown error retrieving the history list")
                continuation.resume(SdkResult.Error<List<HistoryEntry>, Throwable>(errorObj))
            }
        }
        ProxySDK.getTimeline(callback)
    }

    /**
     * Failures whose message contains "Synthetic Bad Request" become AuthTokenInvalidException, so
     * callers can treat them as an invalid token. Other failures are passed through unchanged. The
     * surrounding try turns exceptions thrown while starting the call into SdkResult.Error instead
     * of letting them escape.
     */
    suspend fun getUser(): SdkResult<User, Throwable> = try {
        suspendCoroutine { continuation ->
            ProxySDK.getUser(object : ApiCallback<User> {
                override fun onSuccess(response: User) {
                    continuation.resume(SdkResult.Success(response))
                }

                override fun onFailure(t: Throwable) {
                    // A failure with a null message fails the contains check and is passed through
                    // as it is.
                    if (t.message?.contains("Synthetic Bad Request") == true) {
                        continuation.resume(SdkResult.Error(AuthTokenInvalidException()))
                    } else {
                        continuation.resume(SdkResult.Error(t))
                    }
                }
            })
        }
    } catch (e: Exception) {
        SdkResult.Error(e)
    }

    /**
     * Asks the SDK to refresh and returns the SDK's own boolean inside Success. A false value is
     * still a success, not an error.
     */
    suspend fun prefetchPresences(): SdkResult<Boolean, Throwable> {
        return suspendCoroutine { continuation ->
            val callback = object : ApiCallback<Boolean> {
                override fun onSuccess(result: Boolean) = continuation.resume(SdkResult.Success(result))

                override fun onFailure(throwable: Throwable) = continuation.resume(SdkResult.Error(throwable))
            }
            ProxySDK.refresh(callback)
        }
    }

    fun refreshAllFixtureCache() {
        ProxySDK.refreshAllFixtureCache()
    }

    fun refreshPresenceById(presenceId: String) {
        ProxySDK.refreshPresenceById(presenceId)
    }

    fun setUserOrgWhiteListedForAutoReport(whiteListed: Boolean) {
        ProxySDK.setUserOrgWhiteListedForAutoReport(whiteListed)
    }

    fun getCachedCards(): List<Card> {
        return ProxySDK.getCachedCards()
    }

    /**
     * Uses the injected application context, so callers need no context of their own to build the
     * email intents.
     */
    fun getEmailAppsIntent(
        emailFeedbackTo: String,
        emailSubject: String,
        emailText: String,
        applicationID: String,
    ): List<LabeledIntent> {
        return EmailUtil.getEmailAppsIntent(context, emailFeedbackTo, emailSubject, emailText, applicationID)
    }

    fun isLogFilePermissionGranted(context: Context): Boolean {
        return EmailUtil.isLogFilePermissionGranted(context)
    }

    /**
     * Reads the SDK state directly and synchronously, with the same name mapping the listener
     * uses. It works without startBleClientStateListener and does not touch the bleClientState
     * flow.
     */
    fun getBleState(): BleClientState {
        val state = ProxySDK.getRxBleClientState()
        return BleClientState.fromProxySDKBleState(state)
    }

    fun putCachedTimeLine(timeLine: List<HistoryEntry>) {
        // Writes the cache that getCachedTimeLine reads back.
        ProxySDK.putCachedTimeline(timeLine)
    }

    /**
     * The SDK returns no body, so success carries Unit. A failure with no error gets a message
     * naming the card.
     */
    suspend fun updateCardAccepted(cardId: String, accepted: Boolean): SdkResult<Unit, Throwable> = suspendCoroutine { continuation ->
        ProxySDK.updateCardAccepted(cardId, accepted, object : ApiCallback<Void?> {
            override fun onSuccess(result: Void?) {
                continuation.resume(SdkResult.Success(Unit))
            }

            override fun onFailure(error: Throwable?) {
                val errorObj = error ?: RuntimeException("Unknown error updating accepted card $cardId")
                continuation.resume(SdkResult.Error(errorObj))
            }
        })
    }

    suspend fun createOrganization(name: Name): SdkResult<Org, Throwable> {
        return suspendCoroutine { continuation ->
            val callback = object : ApiCallback<Org> {
                override fun onSuccess(result: Org) {
                    continuation.resume(SdkResult.Success(result))
                }

                override fun onFailure(error: Throwable) {
                    continuation.resume(SdkResult.Error(error))
                }
            }
            ProxySDK.createOrg(name, callback)
        }
    }

    /**
     * A null response or a response with null items becomes an error. An empty items list is still
     * a Success holding an empty list, copied with toList.
     */
    suspend fun getOrganizations(): SdkResult<List<Org>, Throwable> = suspendCoroutine { continuation ->
        val callback = object : ApiCallback<OrgsResponse?> {
            override fun onSuccess(result: OrgsResponse?) {
                val items: List<Org>? = result?.items
                if (items != null) {
                    val orgs = items.toList()
                    continuation.resume(SdkResult.Success(orgs))
                } else {
                    continuation.resume(
                        SdkResult.Error(
                            RuntimeException("Unknown error retrieving the list of organizations")
                        )
                    )
                }
            }

            override fun onFailure(error: Throwable?) {
                continuation.resume(
                    SdkResult.Error(
                        error
                            ?: RuntimeException("Unknown error retrieving the list of organizations")
                    )
                )
            }
        }
        ProxySDK.getOrgs(callback)
    }

    /**
     * Success carries Unit because the SDK returns no body. A missing error becomes a
     * RuntimeException that names the email address.
     */
    suspend fun requestVerification(email: String): SdkResult<Unit, Throwable> = suspendCoroutine { continuation ->
        ProxySDK.requestVerification(email, object : ApiCallback<Void?> {
            override fun onSuccess(result: Void?) {
                continuation.resume(SdkResult.Success(Unit))
            }

            override fun onFailure(t: Throwable?) {
                val error = t ?: RuntimeException("Unknown error requesting the verification for email: $email")
                continuation.resume(SdkResult.Error(error))
            }

        })
    }

    /**
     * Sends a Name built from the two parts and returns the Name the SDK sends back, which may
     * differ from the input. A null reply counts as an error.
     */
    suspend fun updateUser(firstName: String, lastName: String): SdkResult<Name, Throwable> = suspendCoroutine { continuation ->
        val callback = object : ApiCallback<Name> {
            override fun onSuccess(result: Name?) {
                if (result != null) {
                    continuation.resume(SdkResult.Success(result))
                } else {
                    continuation.resume(SdkResult.Error(RuntimeException("Unknown exception updating the user with First Name: $firstName and Last Name: $lastName")))
                }
            }

            override fun onFailure(error: Throwable?) {
                continuation.resume(
                    SdkResult.Error(
                        error
                            ?: RuntimeException(
                                "Unknown exception updating the user" +
                                        " with First Name: $firstName and Last Name: $lastName"
                            )
                    )
                )
            }
        }
        ProxySDK.updateUser(Name(firstName, lastName), callback)
    }

    /**
     * Resumes with the string the SDK gives for the URI. A null string, or a failure with no
     * error, becomes an error naming the URI.
     */
    suspend fun getPhoto(photoUri: Uri): SdkResult<String, Throwable> = suspendCoroutine { continuation ->
        val callback = object : ApiCallback<String?> {
            override fun onSuccess(result: String?) {
                if (result != null) {
                    continuation.resume(SdkResult.Success(result))
                } else {
                    continuation.resume(SdkResult.Error(RuntimeException("Unknown exception getting the photo for $photoUri")))
                }
            }

            override fun onFailure(error: Throwable?) {
                continuation.resume(SdkResult.Error(error ?: RuntimeException("Unknown exception getting the photo for $photoUri")))
            }
        }
        ProxySDK.getPhoto(photoUri, callback)
    }

    /**
     * The SDK returns no body, so success is always reported as true. This result is never
     * Success(false).
     */
    suspend fun postHealthSurvey(survey: SelfReportSurveyResponses): SdkResult<Boolean, Throwable> =
        suspendCoroutine { continuation ->
            val cb = object : ApiCallback<Void?> {
                override fun onFailure(error: Throwable?) {
                    val sdkError: Throwable = error
                        ?: RuntimeException("Unable to successfully post survey responses")
                    continuation.resume(SdkResult.Error(sdkError))
                }

                override fun onSuccess(response: Void?) {
                    continuation.resume(SdkResult.Success(true))
                }
            }
            ProxySDK.postHealthSurvey(survey, cb)
        }

    /**
     * Works the same way as postHealthSurvey: the only success value is true, and a missing error
     * gets a generic message.
     */
    suspend fun postVaccinationOrTestResult(result: VaccineTestResult): SdkResult<Boolean, Throwable> =
        suspendCoroutine { continuation ->
            val cb = object : ApiCallback<Void?> {
                override fun onFailure(error: Throwable?) {
                    val sdkError: Throwable = error
                        ?: RuntimeException("Unable to successfully postVaccinationOrTestResult")
                    continuation.resume(SdkResult.Error(sdkError))
                }

                override fun onSuccess(response: Void?) {
                    continuation.resume(SdkResult.Success(true))
                }
            }
            ProxySDK.postVaccinationOrTestResult(result, cb)
        }

    /**
     * A null survey on success counts as an error, with the same message used for a failure that
     * has no error.
     */
    suspend fun getHealthSurvey(): SdkResult<SelfReportSurvey, Throwable> =
        suspendCoroutine { continuation ->
            val cb = object : ApiCallback<SelfReportSurvey?> {
                override fun onSuccess(survey: SelfReportSurvey?) {
                    if (survey != null) {
                        continuation.resume(SdkResult.Success(survey))
                    } else {
                        continuation.resume(
                            SdkResult.Error(RuntimeException("Unable to successfully get survey"))
                        )
                    }
                }

                override fun onFailure(error: Throwable?) {
                    val sdkError: Throwable = error
                        ?: RuntimeException("Unable to successfully get survey")
                    continuation.resume(SdkResult.Error(sdkError))
                }
            }
            ProxySDK.getHealthSurvey(cb)
        }

    /**
     * The Color lab's result for the date of birth and kit barcode. When the lab has none, the
     * Error's message is "not_found".
     */
    suspend fun getColorResult(dateOfBirth: String, barcode: String): SdkResult<ColorTest, Throwable> =
        suspendCoroutine { continuation ->
            ProxySDK.getColorResult(dateOfBirth, barcode, object : ApiCallback<ColorTest?> {
                // A null result becomes an error naming the barcode. This message differs from the
                // not_found case described above, which reaches callers through onFailure.
                override fun onSuccess(result: ColorTest?) {
                    continuation.resume(
                        if (result != null) SdkResult.Success(result)
                        else SdkResult.Error(RuntimeException("Empty Color result for $barcode"))
                    )
                }

                override fun onFailure(error: Throwable) {
                    continuation.resume(SdkResult.Error(error))
                }
            })
        }

    /** The Color lab's result as a PDF document. */
    suspend fun getColorPdf(dateOfBirth: String, barcode: String): SdkResult<ByteArray, Throwable> =
        suspendCoroutine { continuation ->
            ProxySDK.getColorPdf(dateOfBirth, barcode, object : ApiCallback<ByteArray> {
                // The PDF bytes are returned as the SDK hands them over, with no null check
                // because the callback type is non-null.
                override fun onSuccess(result: ByteArray) {
                    continuation.resume(SdkResult.Success(result))
                }

                override fun onFailure(error: Throwable) {
                    continuation.resume(SdkResult.Error(error))
                }
            })
        }

    /**
     * A null token on success, or a failure with no error, becomes an error whose message includes
     * both the email and the code.
     */
    suspend fun requestTokenForCode(email: String, code: String): SdkResult<Token, Throwable> =
        suspendCoroutine { continuation ->
            ProxySDK.requestTokenForCode(email, code, object : ApiCallback<Token> {
                override fun onSuccess(result: Token?) {
                    if (result != null) {
                        continuation.resume(SdkResult.Success(result))
                    } else {
                        val error =
                            RuntimeException("Unknown exception requesting token for email: $email code: $code")
                        continuation.resume(SdkResult.Error(error))
                    }

                }

                override fun onFailure(error: Throwable?) {
                    continuation.resume(
                        SdkResult.Error(
                            error ?: RuntimeException("Unknown exception requesting token for email: $email code: $code")
                        )
                    )
                }
            })
        }

    /**
     * The SDK loads and caches the photo into the view and uses errorDrawable when loading fails.
     * The callbacks tell the caller only success or failure, because the error itself is dropped,
     * and both callbacks default to doing nothing.
     */
    fun loadUserAvatar(
        into: ImageView,
        errorDrawable: Drawable?,
        onLoaded: () -> Unit = {},
        onError: () -> Unit = {},
    ) {
        ProxySDK.loadAndCacheUserPhoto(
            into,
            object : ApiCallback<Void?> {
                override fun onSuccess(result: Void?) {
                    onLoaded()
                }

                override fun onFailure(error: Throwable) {
                    onError()
                }
            },
            errorDrawable,
        )
    }

    /**
     * Returns null when the SDK component is missing, when it has no OAuth resolver, or when no
     * token is stored. Otherwise it returns the stored access token.
     */
    fun getAccessToken(): String? = if (ProxySDK.getComponent() != null
        && ProxySDK.getComponent().oAuthResolver() != null) {
        ProxySDK.getComponent().oAuthResolver().loadToken()?.accessToken

    } else null

    /**
     * Reads the refresh token through the same null-checked path as getAccessToken, and is used
     * only by refreshTokens.
     */
    private fun getRefreshToken(): String? = if (ProxySDK.getComponent() != null
        && ProxySDK.getComponent().oAuthResolver() != null) {
        ProxySDK.getComponent().oAuthResolver().loadToken()?.refreshToken

    } else null

    /**
     * Returns true only when the SDK returns a non-null value. A null return or an OAuthException
     * gives false, and any other exception reaches the caller. A missing refresh token is passed
     * to the SDK as null.
     */
    fun refreshTokens(): Boolean = try {
        ProxySDK.refreshToken(getRefreshToken())?.let {
            true
        } ?: false
    } catch (exception: OAuthException) {
        false
    }

    fun isAuth() = ProxySDK.isAuth()

    fun isP2PSupported() = RuntimeUtil.isP2PSupported()

    fun isExtendedAdvertisementSupported() = RuntimeUtil.isExtendedAdvertisementSupported()

}
