package co.rallaro.troubleshoot

import co.rallaro.core.CommStateProviderImpl
import co.rallaro.core.ClearProxyDatabaseUseCase
import co.rallaro.core.user.TransitionToAnonymousUserUseCase
import co.rallaro.onboarding.OnBoardingNavigation
import co.rallaro.onboarding.OnBoardingViewModel
import co.rallaro.passes.core.Pass
import co.rallaro.settings.await
import co.rallaro.settings.contents
import co.rallaro.settings.idleUntil
import co.rallaro.settings.values
import co.rallaro.signout.CancelPendingJobsUseCase
import co.rallaro.signout.RemoveNotificationsUseCase
import co.rallaro.troubleshoot.gethelp.GetHelpViewModel
import co.rallaro.troubleshoot.gethelp.GetHelpViewModel.Navigation.SendFeedback
import co.rallaro.troubleshoot.gethelp.data.AccessIssueType
import co.rallaro.troubleshoot.gethelp.data.HelpDataProvider
import co.rallaro.troubleshoot.helpReport.HelpReportViewModel
import co.rallaro.troubleshoot.passTroubleshoot.PassTroubleshootViewModel
import co.rallaro.troubleshoot.summary.HelpReportSummaryViewModel
import co.rallaro.troubleshoot.summary.HelpReportSummaryViewModel.NavigationEvent.SendEmail
import co.rallaro.util.UserPhotoImporter
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import timber.log.Timber

/**
 * Getting help (J43), the sign-in feedback report (J44) and the pass troubleshooter (J45), through
 * their view models joined by hand as the Hilt graph would join them, against the backend stand-in;
 * the report's log is the one the SDK's file logging wrote.
 */
@RunWith(RobolectricTestRunner::class)
class HelpJobsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val email = "ann@example.com"
    private lateinit var graph: HelpGraph

    @Before
    fun start() {
        graph = HelpGraph(context)
        graph.base.signIn(email)
        graph.base.backend.invite(email, "Acme", "access")
    }

    @After
    fun stop() = graph.close()

    /** J43: an access issue with the chosen reader becomes an e-mail body, and the app's log goes with it. */
    @Test
    fun getHelpReportsTheChosenReaderAndIssueWithTheLogAttached() {
        await { graph.passes.refreshAndCachePasses() }
        graph.readerNearby("p-front", "Front door", -50)
        graph.readerNearby("p-back", "Back door", -80)
        Timber.i("Front door stayed locked at 09:12")
        val vm = GetHelpViewModel(HelpDataProvider(context), graph.contextual, graph.telemetry, graph.feedback)
        val ui = vm.uiState.values()
        val readers = vm.readers.values()
        val navigation = vm.navigation.values()
        vm.onCreate("PARAM_ISSUE_TYPE", null, "LAUNCH_SOURCE_PASS_FEED")
        idleUntil { readers.isNotEmpty() }
        assertEquals(listOf("Back door", "Front door"), readers.single())
        val access = ui.last() as GetHelpViewModel.UiState.Access
        vm.onReaderSelected(1)
        vm.onAccessIssueTypeSelected(access.accessIssueTypes.indexOfFirst { it is AccessIssueType.White })
        vm.onUserInput("It flashes and stays locked")
        vm.onSubmit()
        assertEquals(GetHelpViewModel.Navigation.RequestWriteExternalStoragePermission, navigation.contents().last())
        vm.onPermissionGranted()
        idleUntil { navigation.contents().last() is SendFeedback }

        val data = (navigation.contents().last() as SendFeedback).data
        assertTrue(data.emailBody, data.emailBody.startsWith("User Message: It flashes and stays locked\n" +
            "Report Issue Type: Access issue\nReport Reader Presence Id: p-front\nReport Reader Name: Front door\n" +
            "Report Org Id: org-1\nReport Issue: It flashed white\n"))
        assertTrue(data.emailBody.endsWith("Logs are attached."))
        val log = graph.attachment(data.uriList.single())
        assertTrue(log.contains("Front door stayed locked at 09:12"))
        assertTrue(log.contains("OrgName: Acme"))
    }

    /** J44: "no code" on the sign-in screen leads to the report, and a send tapped while it is built is answered. */
    @Test
    fun signInFeedbackReportIsSentOnceReady() {
        val onboarding = OnBoardingViewModel(graph.base.users, CommStateProviderImpl(context), graph.telemetry)
        val onboardingNavigation = onboarding.navigation.values()
        onboarding.onGoToSendFeedbackRequested()
        assertEquals(OnBoardingNavigation.GoToSendFeedback, onboardingNavigation.contents().last())

        val summary = HelpReportSummaryViewModel(graph.dispatchers, graph.feedback)
        val navigation = summary.navigation.values()
        summary.onStart(null)
        summary.onSendFeedbackRequested()
        idleUntil { navigation.isNotEmpty() }
        val data = (navigation.contents().single() as SendEmail).data
        assertTrue(data.emailBody.contains("ProxyUser(email:$email"))
        assertTrue(graph.attachment(data.uriList.single()).contains("Nearby"))
    }

    /** J45: refreshing clears the image cache and reloads the passes; contacting support reports the pass problem. */
    @Test
    fun passTroubleshootRefreshesThenReportsThePassProblem() {
        val glideCache = File(context.cacheDir, "image_manager_disk_cache").apply { mkdirs() }
        File(glideCache, "stale.0").writeText("old avatar")
        val transition = TransitionToAnonymousUserUseCase(graph.base.client, graph.base.users, CancelPendingJobsUseCase(context),
            RemoveNotificationsUseCase(context), ClearProxyDatabaseUseCase(graph.base.db), graph.telemetry, graph.dispatchers,
            graph.passes, UserPhotoImporter(context))
        val vm = PassTroubleshootViewModel(graph.base.users, transition,
            ClearLocalCacheAndRefreshUserUseCase(context, graph.base.client, graph.passes), graph.dispatchers)
        val status = vm.userStatus.values()
        val navigation = vm.navigation.values()
        idleUntil { status.isNotEmpty() }
        assertEquals(PassTroubleshootViewModel.UserStatus.ProxyUser(email), status.last())

        vm.onRefreshClick()
        idleUntil { navigation.isNotEmpty() }
        assertEquals(PassTroubleshootViewModel.Navigation.RefreshFinished, navigation.contents().single())
        assertFalse(File(glideCache, "stale.0").exists())
        assertEquals("Acme", await { graph.passes.getPasses() }.filterIsInstance<Pass.Organization>().single().data.orgName)

        vm.onContactProxy()
        assertEquals(PassTroubleshootViewModel.Navigation.ContactProxy, navigation.contents().last())
        val report = HelpReportViewModel()
        val reportNavigation = report.navigation.values()
        report.onWriteExternalStoragePermissionGranted("My pass is gone", ReportDetail("email_type_do_not_have_pass"))
        idleUntil { reportNavigation.isNotEmpty() }
        val goToSummary = reportNavigation.contents().single() as HelpReportViewModel.NavigationEvent.GoToSummary
        val summary = HelpReportSummaryViewModel(graph.dispatchers, graph.feedback)
        val sent = summary.navigation.values()
        summary.onStart(goToSummary.summary)
        summary.onSendFeedbackRequested()
        idleUntil { sent.isNotEmpty() }
        assertTrue((sent.contents().single() as SendEmail).data.emailBody
            .startsWith("User Message: My pass is gone\nReport Issue Type: email_type_do_not_have_pass\n\n\n"))
    }
}
