/*
 * Pushes user, pass and device facts as attributes to instabugProvider and, once it has started,
 * to newRelicProvider, and switches bug reporting on or off. One call to
 * startDebugAnalyticsReporterAndListenForEventsIn builds the reporter, sets its starting state and
 * then launches four flow collectors in the given scope. Each collector updates attributes on its
 * own emissions and runs until the scope is cancelled. Calling the method again would launch a
 * second set of collectors.
 */
package co.rallaro.util

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.Context
import co.rallaro.core.user.UserAccount
import co.rallaro.core.user.UserIdentifier
import co.rallaro.core.user.UserRepository
import co.rallaro.passes.core.Pass
import co.rallaro.passes.core.PassesRepository
import co.rallaro.sdkclient.ProxySDKClient
import co.rallaro.util.instabug.InstabugProvider
import co.rallaro.util.newrelic.NewRelicProvider
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

/**
 * Reports arbitrary user-information for debug and analytics reporting.
 */
class DebugAnalyticsReporter @Inject constructor(
    @ApplicationContext private val context: Context,
    private val newRelicProvider: NewRelicProvider,
    private val instabugProvider: InstabugProvider,
    private val userRepository: UserRepository,
    private val passesRepository: PassesRepository,
    private val proxySDKClient: ProxySDKClient
) {

    fun startDebugAnalyticsReporterAndListenForEventsIn(scope: CoroutineScope) {
        // Casts the injected application context to Application, so it throws ClassCastException
        // if that context is not the Application instance.
        instabugProvider.build(context as Application)
        // isStage compares two different literals and is false, so startup always disables the
        // reporter here; only the email-identifier branch below can enable it.
        if (isStage()) {
            instabugEnable()
        } else {
            instabugDisable()
        }

        // Mirrors the auto-report preference into a user attribute on every emission, including
        // the first.
        userRepository.isAutoReportEnabledFlow
            .onEach { isEnabled ->
                Timber.i(isEnabled.toString())
                val value = if (isEnabled) "true" else "false"
                instabugProvider.setUserAttribute(AUTO_REPORT, value)
            }
            .launchIn(scope)

        // Only AnonymousUser and ProxyUser accounts update attributes; any other account value
        // leaves the previous attributes in place.
        userRepository.userAccountFlow
            .onEach { userAccount ->
                if (userAccount is UserAccount.AnonymousUser) {
                    instabugProvider.setUserAttribute(IS_PROXY_USER, "false")
                    setUserIsAnonymous(true)
                } else if (userAccount is UserAccount.ProxyUser) {
                    instabugProvider.setUserAttribute(IS_PROXY_USER, if (userAccount.email.isProxyUserEmail()) "true" else "false")
                    setUserIsAnonymous(false)
                    // Bluetooth capability flags are recorded only for ProxyUser accounts, and
                    // only when an adapter exists and is enabled at that moment.
                    setBleExtendedAttributeFlag()
                    setBleMultipleAdvertisementAttributeFlag()
                }
            }
            .launchIn(scope)

        passesRepository.passes
                .onEach { passes -> setOrgIds(passes)}
                .launchIn(scope)

        // distinctUntilChanged stops equal identifier lists from identifying the user again and
        // toggling the reporter again.
        userRepository.userIdentifiers
                .distinctUntilChanged()
                .onEach { userIdentifiers ->
                    if (!userIdentifiers.isNullOrEmpty()) {
                        // Each email identifier is applied in list order, so with several emails
                        // the last one's isProxyUser decides whether the reporter ends up enabled;
                        // phone and address identifiers are skipped.
                        userIdentifiers.forEach { userIdentifier ->
                            when (userIdentifier) {
                                is UserIdentifier.PhoneUserIdentifier -> { }
                                is UserIdentifier.AddressUserIdentifier -> { }
                                is UserIdentifier.EmailUserIdentifier -> {
                                    instabugProvider.identifyUser("", userIdentifier.email)
                                    if (isProduction()) {
                                        if (userIdentifier.isProxyUser) {
                                            Timber.d("Instabug enabled, authenticated as Proxy user")
                                            instabugEnable()
                                        } else {
                                            instabugDisable()
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // A null or empty identifier list turns the reporter off in production.
                        if (isProduction()) {
                            instabugDisable()
                        }

                    }
                }
                .launchIn(scope)
    }

    private fun instabugEnable() {
        instabugProvider.enable()
    }

    private fun instabugDisable() {
        instabugProvider.disable()
    }

    // The build environment of this build is "production".
    private fun isStage(): Boolean = "production" == "staging"

    /**
     * Both literals are equal, so this is always true and the production checks above always
     * apply.
     */
    private fun isProduction(): Boolean = "production" == "production"

    private fun setOrgIds(passes: List<Pass>) {
        // Only Organization passes contribute, and List toString gives a bracketed string: org ids
        // 5 and 9 become "[5, 9]", and no organizations give "[]".
        val orgIds = passes.filterIsInstance<Pass.Organization>().map { it.data.orgId }.toString()
        Timber.i("setOrgIds orgIds=$orgIds")
        instabugProvider.setUserAttribute(ORG_IDS, orgIds)
        setNewRelicAttribute(ORG_IDS, orgIds)
    }

    private fun setUserIsAnonymous(isAnonymous: Boolean) {
        Timber.d("User Is Anonymous: $isAnonymous")
        instabugProvider.setUserAttribute(USER_ANONYMOUS, isAnonymous.toString())
        setNewRelicAttribute(USER_ANONYMOUS, isAnonymous.toString())
    }

    private fun setBleMultipleAdvertisementAttributeFlag() {
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled) {
            // The multiple-advertisement flag comes from isP2PSupported on proxySDKClient, not
            // from the adapter itself.
            val isMultipleAdvertisementSupported = proxySDKClient.isP2PSupported()
            val value = isMultipleAdvertisementSupported.toString()
            Timber.d("Multiple Advertiser Support: $value")
            instabugProvider.setUserAttribute(MULTIPLE_ADVERTISER_SUPPORT, value)
            setNewRelicAttribute(MULTIPLE_ADVERTISER_SUPPORT, value)
        }
    }

    private fun setBleExtendedAttributeFlag() {
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled) {
            val isExtendedAdvertisementSupported = proxySDKClient.isExtendedAdvertisementSupported()
            val value = isExtendedAdvertisementSupported.toString()
            Timber.d("Extended Advertiser Support: $value")
            instabugProvider.setUserAttribute(EXTENDED_ADVERTISER_SUPPORT, value)
            setNewRelicAttribute(EXTENDED_ADVERTISER_SUPPORT, value)
        }
    }

    /**
     * Attributes set before newRelicProvider reports started are skipped here and nothing in this
     * class retries them, so New Relic sees a value only on a later emission.
     */
    private fun setNewRelicAttribute(key: String, value: String) {
        if (newRelicProvider.isStarted()) {
            newRelicProvider.setAttribute(key, value)
        }
    }

    companion object {
        private const val ORG_IDS = "org_ids"
        private const val IS_PROXY_USER = "is_proxy_employee"
        private const val USER_ANONYMOUS = "user_anonymous"
        private const val EXTENDED_ADVERTISER_SUPPORT = "extended_advertiser_supported"
        private const val MULTIPLE_ADVERTISER_SUPPORT = "multiple_advertiser_supported"
        private const val AUTO_REPORT = "App Auto-Report"
    }
}
