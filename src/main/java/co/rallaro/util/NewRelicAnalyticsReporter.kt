/*
 * Mirrors app state into New Relic attributes. One call tags the environment as production, then
 * launches three collectors in the caller's scope that rewrite the user id, proxy-employee flag,
 * auto-report flag and express-mode status on each emission. All three collectors write through
 * the same NewRelicProvider and run only as long as the given scope. Location-permission changes
 * are also passed on to telemetry.
 */
package co.rallaro.util

import co.rallaro.core.status.StatusEventRepository
import co.rallaro.core.user.UserAccount
import co.rallaro.core.user.UserRepository
import co.rallaro.telemetry.core.PxTelemetry
import co.rallaro.telemetry.setting.logExpressMode
import co.rallaro.util.location.LocationPermission
import co.rallaro.util.newrelic.NewRelicProvider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

class NewRelicAnalyticsReporter @Inject constructor(
    private val newRelicProvider: NewRelicProvider,
    private val userRepository: UserRepository,
    private val eventRepository: StatusEventRepository,
    private val telemetry: PxTelemetry
) {

    /**
     * Call once per scope, because each call launches three more collectors that set the same
     * attributes again.
     */
    fun startNewRelicAnalyticsAndListenForEventsIn(scope: CoroutineScope) {
        // Attach environment attr to NewRelic app
        newRelicProvider.setAttribute(NEW_RELIC_ENVIRONMENT_ATTR_KEY, "production")

        userRepository.userAccountFlow.onEach {
            Timber.i(it.toString())

            // A null account sets nothing, so the last user id and proxy flag stay as they were.
            if (it != null) {
                if (it is UserAccount.ProxyUser) {
                    newRelicProvider.setUserId(it.id)
                    newRelicProvider.setAttribute(
                        IS_PROXY_USER,
                        if (it.email.isProxyUserEmail()) "true" else "false"
                    )
                } else if (it is UserAccount.AnonymousUser) {
                    // Clears any id set earlier by a proxy user.
                    newRelicProvider.setUserId(null)
                    newRelicProvider.setAttribute(IS_PROXY_USER, "false")
                }
            }
        }.launchIn(scope)

        userRepository.isAutoReportEnabledFlow.onEach {
            Timber.i(it.toString())

            newRelicProvider.setAttribute(
                AUTO_REPORT,
                if (it) "true" else "false"
            )
        }.launchIn(scope)

        eventRepository.currentLocationPermissionGranted
            .onEach {
                // Only BACKGROUND counts as express mode, and any other permission value gives
                // "false".
                newRelicProvider.setAttribute(
                    "express_mode_status",
                    if (it == LocationPermission.BACKGROUND) "true" else "false"
                )
                telemetry.logExpressMode(it)
            }
            .launchIn(scope)
    }

    companion object {
        private const val NEW_RELIC_ENVIRONMENT_ATTR_KEY = "environment"
        private const val IS_PROXY_USER = "is_proxy_employee"
        private const val AUTO_REPORT = "auto_report"
    }
}
