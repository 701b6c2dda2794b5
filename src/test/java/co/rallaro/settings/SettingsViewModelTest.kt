package co.rallaro.settings

import co.rallaro.core.user.UserAccount
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The error path of deactivation, through SettingsViewModel (the jobs run from the screen in SettingsScreenTest). */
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

    /** When the backend cannot revoke the token nothing is cleared and the screen shows the error. */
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
