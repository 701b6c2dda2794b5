package co.rallaro.background

import co.rallaro.passes.core.PassesRepository
import co.rallaro.settings.SettingsGraph
import co.rallaro.settings.await
import co.rallaro.settings.idleUntil
import co.rallaro.util.DebugAnalyticsReporter
import co.rallaro.util.instabug.InstabugProvider
import co.rallaro.util.newrelic.NewRelicProvider
import com.instabug.library.Instabug
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's start hands the user to the bug reporter, which takes reports from staff only in production. */
@RunWith(RobolectricTestRunner::class)
class DebugAnalyticsReporterTest {
    private val context = RuntimeEnvironment.getApplication()
    private val graph = SettingsGraph(context)
    private val scope = CoroutineScope(Dispatchers.Default)

    @After
    fun stop() {
        scope.cancel()
        graph.close()
    }

    @Test
    fun bugReportingIsOnForStaffOnly() {
        DebugAnalyticsReporter(context, NewRelicProvider(context), InstabugProvider(), graph.users,
            graph.recording(PassesRepository::class.java), graph.client).startDebugAnalyticsReporterAndListenForEventsIn(scope)
        assertFalse(Instabug.isEnabled()) // built, but off until a staff user is known

        graph.signIn("ann@staff.example")
        idleUntil { Instabug.isEnabled() }
        // Without an account user there is nobody to report for.
        await { graph.users.removeProxyUser() }
        idleUntil { !Instabug.isEnabled() }
    }
}
