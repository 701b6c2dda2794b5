/*
 * Works out who the current user is from two local sources: a signed-in proxy user always takes
 * precedence over an anonymous one. That account is exposed as flows, and further flows derived
 * from it give identifiers, the signal setting and health QR data. Write methods branch on the SDK
 * client's auth state. Signed-in changes go to the SDK first and then refresh or patch the local
 * copy, while anonymous changes are written straight to the local datasource. Settings, first-run
 * flags and the Veriff session id are passed through to their datasources unchanged.
 */
package co.rallaro.core.user

import android.net.Uri
import co.rallaro.VeriffDatasource
import co.rallaro.contextual.PayloadObject
import co.rallaro.contextual.toQrCodePayloadObject
import co.rallaro.core.appconfig.AppConfigDatasource
import co.rallaro.core.card.UserCardDao
import co.rallaro.core.card.UserCardEntity
import co.rallaro.core.card.toUserCard
import co.rallaro.pass.health.data.HealthRepository
import co.rallaro.sdk.api.Card
import co.rallaro.sdk.api.Org
import co.rallaro.sdk.api.User
import co.rallaro.sdkclient.ProxySDKClient
import co.rallaro.sdkclient.SdkResult
import co.rallaro.sdkclient.settings.SettingValue
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import timber.log.Timber

@Singleton
class UserRepository @Inject constructor(
    private val userCardDao: UserCardDao,
    private val proxySDKClient: ProxySDKClient,
    private val appConfigDatasource: AppConfigDatasource,
    private val anonymousUserDatasource: AnonymousUserDatasource,
    private val proxyUserLocalDatasource: ProxyUserLocalDatasource,
    private val veriffDatasource: VeriffDatasource,
    private val healthRepository: HealthRepository,
) {
    /**
     * combine waits until both sources have emitted once, then re-emits on either change; a
     * non-null proxy user wins, so with proxy null and anon present the anon account is emitted.
     */
    private val _userAccountFlow: Flow<UserAccount?> = combine(
        proxyUserLocalDatasource.getProxyUserFlow(),
        anonymousUserDatasource.anonUserFlow
    ) { proxy, anon -> proxy ?: anon }

    /**
     * Only SettingValue.Enabled maps to true; every other setting value yields false.
     */
    val isAutoReportEnabledFlow: Flow<Boolean> = proxySDKClient.settings.autoLogReporting.flow
        .map { settingValue -> settingValue is SettingValue.Enabled }

    val userAccountFlow: Flow<UserAccount?> = _userAccountFlow

    /**
     * The getter builds a fresh mapped flow on each access. Anonymous or missing accounts give an
     * empty list, and a proxy user gives exactly one email identifier.
     */
    val userIdentifiers: Flow<List<UserIdentifier>>
        get() = _userAccountFlow
            .map { account ->
                when (account) {
                    is UserAccount.AnonymousUser, null -> listOf()
                    is UserAccount.ProxyUser -> {
                        // Id 0 and the label "Personal" are fixed here rather than read from the
                        // account.
                        listOf(
                            UserIdentifier.EmailUserIdentifier(
                                0L,
                                account.email,
                                "Personal"
                            )
                        )
                    }
                }
            }

    /**
     * True only for a proxy user whose signal setting equals Enabled; anonymous or absent accounts
     * give false whatever the setting holds.
     */
    val userSignalEnabled = combine(
        _userAccountFlow,
        proxySDKClient.settings.signal.flow
    ) { account, signal ->
        when (account) {
            is UserAccount.AnonymousUser, null -> false
            is UserAccount.ProxyUser -> signal == SettingValue.Enabled
        }
    }

    /**
     * Each SDK card is converted to a UserCard and then to an entity before the whole list goes to
     * the DAO's clear-and-insert. A conversion failure therefore aborts before the DAO is called.
     */
    private suspend fun clearAndInsertCards(cards: List<Card>) {
        try {
            userCardDao.clearAndInsertCards(
                cards.map {
                    UserCardEntity.fromUserCard(it.toUserCard())
                }
            )
        } catch (e: RuntimeException) {
            // The full card list is logged to show which input failed, and the exception is
            // rethrown so callers still see the failure.
            Timber.e(e, "Can not convert the cards to a valid list of UserCard: $cards")
            throw e
        }
    }

    /**
     * Error covers both a rejected token request and a failure to fetch the user afterwards.
     */
    sealed class ValidateCodeResult {
        object Validated : ValidateCodeResult()
        object Error : ValidateCodeResult()
    }

    /**
     * SDK errors are logged and turned into false rather than thrown.
     */
    suspend fun requestVerification(email: String): Boolean {
        return when (val result = proxySDKClient.requestVerification(email)) {
            is SdkResult.Success -> {
                Timber.i("requestVerification success")
                true
            }
            is SdkResult.Error -> {
                Timber.e(result.e, "requestVerification Failed: ${result.e.message}")
                false
            }
        }
    }

    suspend fun validateCode(emailValue: String, codeValue: String): ValidateCodeResult {
        val tokenResult = proxySDKClient.requestTokenForCode(emailValue, codeValue)
        return if (tokenResult is SdkResult.Error) {
            Timber.e(tokenResult.e, "requestToken Failed: ${tokenResult.e.message}")
            ValidateCodeResult.Error
        } else {
            Timber.i("requestVerification success")
            // A token alone is not enough: the remote user must also be fetched and saved locally,
            // otherwise Error is returned even though the token request succeeded.
            val proxyUserFromRemote = updateProxyUserFromRemote()
            if (proxyUserFromRemote != null) {
                ValidateCodeResult.Validated
            } else {
                ValidateCodeResult.Error
            }
        }
    }

    fun getAutoLogEnabled(): Boolean = proxySDKClient.settings.autoLogReporting.isEnabled()

    fun setAutoLog(enable: Boolean) {
        if (enable) {
            proxySDKClient.settings.autoLogReporting.enable()
        } else {
            proxySDKClient.settings.autoLogReporting.disable()
        }
    }

    /**
     * Branches on the SDK's isAuth, not on the locally stored proxy user. The remote path can
     * return false, but the anonymous path always returns true.
     */
    suspend fun updateUser(firstName: String, lastName: String): Boolean {
        return if (proxySDKClient.isAuth()) {
            updateLoggedInUser(firstName, lastName)
        } else {
            updateAnonymousUser(firstName, lastName)
        }
    }

    suspend fun updateUserPhoto(photoUri: Uri): Boolean {
        return if (proxySDKClient.isAuth()) {
            updateLoggedInUserPhoto(photoUri)
        } else {
            // Anonymous users keep the photo as the Uri's string form.
            updateAnonymousUserPhoto(photoUri.toString())
        }
    }

    suspend fun isUserAuthed(): Boolean {
        // Checks the locally stored proxy user, which is a different test from the isAuth call
        // used by the update methods.
        return proxyUserLocalDatasource.getProxyUser() != null
    }

    suspend fun getUser(): UserAccount? {
        val anonUser = anonymousUserDatasource.anonymousUser
        val proxyUser = proxyUserLocalDatasource.getProxyUser()
        // The proxy user is returned when present; the anonymous user read above is used only as
        // the fallback.
        if (proxyUser != null) {
            return proxyUser
        }
        return anonUser
    }

    /**
     * filterNotNull holds back emissions until some account exists. Any payload other than Success
     * becomes null, and distinctUntilChanged drops repeats, such as a health status change that
     * yields the same QR string.
     */
    val healthQrFlow: Flow<String?> =
        combine(healthRepository.getHealthPassStatus(), _userAccountFlow.filterNotNull()) { healthPassStatus, user ->
            user?.let {
                healthPassStatus.toQrCodePayloadObject(user).let { payloadObject ->
                    when (payloadObject) {
                        is PayloadObject.Success -> {
                            payloadObject.qrData
                        }
                        else -> {
                            null
                        }
                    }
                }
            }
        }.distinctUntilChanged()

    fun setUserSignalEnabled(enabled: Boolean) {
        if (enabled) {
            proxySDKClient.settings.signal.enable()
        } else {
            proxySDKClient.settings.signal.disable()
        }
    }

    /**
     * Failures become an empty list, so callers cannot tell an error from having no organisations.
     */
    suspend fun getOrgs(): List<Org> {
        return when (val orgResponse = proxySDKClient.getOrganizations()) {
            is SdkResult.Success -> {
                Timber.i("getOrgs onSuccess: ${orgResponse.value.size}")
                orgResponse.value
            }
            is SdkResult.Error -> {
                Timber.w("getOrgs onFailure: ${orgResponse.e.message}")
                emptyList()
            }
        }
    }

    fun isFirstTimeUser() = appConfigDatasource.isFirstTimeUser

    fun getVeriffSessionId(): String? = veriffDatasource.getVeriffSessionId()

    fun setVeriffSessionId(id: String) {
        veriffDatasource.setVeriffSessionId(id)
    }

    fun setNoLongerFirstTime() {
        appConfigDatasource.isFirstTimeUser = false
    }

    fun hasMinimizedPass(): Boolean {
        return appConfigDatasource.hasMinimizedPass
    }

    fun setHasMinimizedPass(value: Boolean = true) {
        appConfigDatasource.hasMinimizedPass = value
    }

    suspend fun updateProxyUserFromRemote(): User? {
        // Only a Success with a non-null value is saved. An error or a null value returns null and
        // leaves the local store untouched.
        return (proxySDKClient.getUser() as? SdkResult.Success)?.value?.let {
            proxyUserLocalDatasource.saveProxyUser(
                ProxyUserEntity.fromProxyUser(it.toProxyUser())
            )
            // This return leaves the whole function with the SDK user once it has been saved
            // locally.
            return it
        }
    }

    private fun updateAnonymousUser(firstName: String, lastName: String): Boolean {
        anonymousUserDatasource.updateUserName(firstName, lastName)
        return true
    }

    private suspend fun updateLoggedInUser(firstName: String, lastName: String): Boolean {
        return when (val result = proxySDKClient.updateUser(firstName, lastName)) {
            is SdkResult.Error -> {
                Timber.e(result.e, "update logged in user Failed: ${result.e.message}")
                false
            }
            is SdkResult.Success -> {
                // The local copy is patched only after the remote update succeeded, so a failed
                // request leaves local names unchanged.
                updateLocalProxyUser(firstName, lastName)
                Timber.i("update logged in user success")
                true
            }
        }
    }

    private suspend fun updateLocalProxyUser(firstName: String, lastName: String) {
        proxyUserLocalDatasource.updateCurrentUser(
            firstName,
            lastName,
        )
    }

    private fun updateAnonymousUserPhoto(photoPath: String): Boolean {
        anonymousUserDatasource.updateUserPhoto(photoPath)
        return true
    }

    private suspend fun updateLoggedInUserPhoto(photoUri: Uri): Boolean {
        when (val result = proxySDKClient.getPhoto(photoUri)) {
            is SdkResult.Error -> {
                Timber.w(result.e, "uploadUserPhoto Failed: ${result.e.message}")
                return false
            }
            is SdkResult.Success -> {
                // The refreshed user is fetched and saved locally, but its result is not checked,
                // so true is returned even when the refresh yields null.
                updateProxyUserFromRemote()
            }
        }
        Timber.i("uploadUserPhoto success")
        return true
    }

    suspend fun removeProxyUser() {
        proxyUserLocalDatasource.removeUser()
    }

    suspend fun importProxyUser(user: UserAccount.ProxyUser) {
        // Stores the given account directly, with no SDK call.
        proxyUserLocalDatasource.saveProxyUser(ProxyUserEntity.fromProxyUser(user))
    }

    fun removeAnonUser() {
        anonymousUserDatasource.removeUser()
    }

    fun updateAnonymousUser(givenName: String, familyName: String, userPhoto: Uri?) {
        // Unlike the private two-argument overload, which only changes names, this sets the whole
        // anonymous user, and a null photo is passed through as null.
        anonymousUserDatasource.setAnonymousUser(givenName, familyName, userPhoto?.toString())
    }
}
