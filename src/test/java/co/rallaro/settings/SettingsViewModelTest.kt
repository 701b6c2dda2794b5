package co.rallaro.settings

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.location.LocationManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import co.rallaro.core.user.EnableSignalUseCase.SignalEnabledStatus
import co.rallaro.core.user.UserAccount
import co.rallaro.pass.health.util.EnqueueRefreshNightlyHealthDataWorkerUseCase
import co.rallaro.sdk.ProxySDK
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Settings' switches and the device deactivation, through SettingsViewModel as the screen drives it. */
@RunWith(RobolectricTestRunner::class)
class SettingsViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val email = "ann@example.com"
    private lateinit var graph: SettingsGraph

    @Before
    fun start() {
        graph = SettingsGraph(context)
    }

    @After
    fun stop() = graph.close()

    /** J16: a local user is sent to add an e-mail; with Bluetooth off the switch rolls back; then on and off. */
    @Test
    fun signalSwitchAsksForAnEmailRollsBackWithBluetoothOffAndTurnsTheSignalOnAndOff() {
        val vm = graph.settingsViewModel()
        val user = vm.user.values()
        val navigation = vm.navigation.values()
        val rollback = vm.signalRollback.values()
        val signal = vm.signal.values()
        graph.users.updateAnonymousUser("Ann", "Lee", null)
        idleUntil { user.lastOrNull() is UserAccount.AnonymousUser }
        vm.onSignalSwitchChanged(true)
        assertEquals(SettingsNavigation.ShowAddYourEmailFromSignalDialog, navigation.contents().single())

        graph.signIn(email)
        idleUntil { user.last() is UserAccount.ProxyUser }
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(context.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        val bluetooth = shadowOf(BluetoothAdapter.getDefaultAdapter())
        bluetooth.setEnabled(false)
        vm.onSignalSwitchChanged(true)
        idleUntil { rollback.isNotEmpty() }
        assertEquals(SignalEnabledStatus.BluetoothOff, rollback.contents().single())
        assertFalse(ProxySDK.getSignalEnabledSetting().get())

        bluetooth.setEnabled(true)
        vm.onSignalSwitchChanged(true)
        idleUntil { signal.lastOrNull() == true }
        assertTrue(ProxySDK.getSignalEnabledSetting().get())
        vm.onSignalSwitchChanged(false)
        idleUntil { signal.last() == false }
        assertFalse(ProxySDK.getSignalEnabledSetting().get())
        assertEquals(1, rollback.size)
    }

    /** J38: the switch sets the SDK's automatic log reporting; Settings opened again shows it. */
    @Test
    fun autoLogReportingSwitchSetsTheSdkSettingThatSettingsShowsNextTime() {
        graph.signIn(email)
        val vm = graph.settingsViewModel()
        val shown = vm.isAutoReportingEnabled.values()
        vm.user.values()
        idleUntil { shown.isNotEmpty() }
        assertEquals(false, shown.last())

        vm.onAutoReportingSwitchChanged(true)
        assertTrue(ProxySDK.getAutoLogReportingSetting().get())
        val reopened = graph.settingsViewModel()
        val shownAgain = reopened.isAutoReportingEnabled.values()
        reopened.user.values()
        idleUntil { shownAgain.isNotEmpty() }
        assertEquals(true, shownAgain.last())

        vm.onAutoReportingSwitchChanged(false)
        assertFalse(ProxySDK.getAutoLogReportingSetting().get())
    }

    /** J40: confirmed deactivation revokes the token at the backend, clears local data and goes back to the start. */
    @Test
    fun deactivatingRevokesTheTokenClearsLocalDataAndGoesBackToTheStart() {
        graph.signIn(email)
        val access = graph.client.getAccessToken()
        graph.appConfig.isFirstTimeUser = false
        EnqueueRefreshNightlyHealthDataWorkerUseCase(context)()
        val notifications = context.getSystemService(NotificationManager::class.java)!!
        notifications.createNotificationChannel(NotificationChannel("c", "c", NotificationManager.IMPORTANCE_DEFAULT))
        notifications.notify(1, Notification.Builder(context, "c").setSmallIcon(android.R.drawable.ic_dialog_info).build())
        ProxySDK.getSignalEnabledSetting().set(true)

        val vm = graph.settingsViewModel()
        val navigation = vm.navigation.values()
        vm.onDeactivateResult(1000)
        assertEquals(SettingsNavigation.ShowDeactivateDeviceConfirmDialog, navigation.contents().single())
        vm.onSignOutRequested()
        idleUntil { navigation.size == 2 }

        assertEquals(SettingsNavigation.GoToAppStart, navigation.contents().last())
        assertEquals(401, graph.me(access).code)
        assertTrue(graph.appConfig.isFirstTimeUser)
        assertNull(await { graph.users.getUser() })
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())
        assertTrue(WorkManager.getInstance(context).getWorkInfosForUniqueWork("RefreshNightlyHealthData").get()
            .all { it.state == WorkInfo.State.CANCELLED })
        assertFalse(ProxySDK.getSignalEnabledSetting().get())
        assertTrue(graph.calls.containsAll(listOf("ProxyRoomDatabase.clearAllTables", "MobileIdPassDao.deleteMobileIdPasses",
            "HealthRepository.removeAllHealthData", "PassesRepository.refreshAndCachePasses")))
    }

    /** J40: when the backend cannot revoke the token nothing is cleared and the screen shows the error. */
    @Test
    fun aFailedRevokeKeepsTheAccountAndReportsTheError() {
        graph.signIn(email)
        graph.appConfig.isFirstTimeUser = false
        graph.backend.stop()
        val vm = graph.settingsViewModel()
        val navigation = vm.navigation.values()
        vm.onSignOutRequested()
        idleUntil { navigation.isNotEmpty() }

        assertEquals(SettingsNavigation.SignOutError, navigation.contents().single())
        assertTrue(await { graph.users.getUser() } is UserAccount.ProxyUser)
        assertFalse(graph.appConfig.isFirstTimeUser)
        assertFalse(graph.calls.contains("ProxyRoomDatabase.clearAllTables"))
    }
}
