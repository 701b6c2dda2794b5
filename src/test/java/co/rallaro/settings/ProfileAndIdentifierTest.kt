package co.rallaro.settings

import android.Manifest
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import co.rallaro.common.core.DispatcherProviderImp
import co.rallaro.core.ClearProxyDatabaseUseCase
import co.rallaro.core.appconfig.AppConfigRepository
import co.rallaro.core.user.TransitionToAnonymousUserUseCase
import co.rallaro.core.user.UserAccount
import co.rallaro.passes.core.PassesRepository
import co.rallaro.sdk.ProxySDK
import co.rallaro.settings.expressmode.ExpressModeSettingViewModel
import co.rallaro.settings.expressmode.ExpressModeSettingViewModel.LocationAllowedType
import co.rallaro.settings.identifier.IdentifierInfoViewModel
import co.rallaro.settings.profile.name.ProfileEditNameViewModel
import co.rallaro.signout.CancelPendingJobsUseCase
import co.rallaro.signout.RemoveNotificationsUseCase
import co.rallaro.telemetry.core.PxTelemetry
import co.rallaro.util.UserPhotoImporter
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

/** The profile, the e-mail identifier and express mode, through their view models. */
@RunWith(RobolectricTestRunner::class)
class ProfileAndIdentifierTest {
    private val context = RuntimeEnvironment.getApplication()
    private val email = "ann@example.com"
    private lateinit var graph: SettingsGraph

    @Before
    fun start() {
        graph = SettingsGraph(context)
    }

    @After
    fun stop() = graph.close()

    /** J36: a blank name is refused; the new name and photo reach the backend and the local account. */
    @Test
    fun editProfileRefusesABlankNameAndUpdatesNameAndPhotoAtTheBackend() {
        graph.signIn(email)
        val vm = ProfileEditNameViewModel(graph.users, DispatcherProviderImp())
        val account = vm.userAccount.values()
        val valid = vm.hasValidName.values()
        val updated = vm.hasUpdatedName.values()
        idleUntil { account.isNotEmpty() }
        vm.validateFirstName("Ann")
        vm.validateLastName("  ")
        assertEquals(false, valid.last())
        vm.validateLastName("Smith")
        assertEquals(true, valid.last())
        vm.onEditName()
        idleUntil { updated.isNotEmpty() }

        val access = graph.client.getAccessToken()
        assertEquals("Smith", JSONObject(graph.me(access).body!!.string()).getJSONObject("name").getString("familyName"))
        assertEquals("Smith", await { graph.users.getUser() }!!.familyName)

        val photo = photo()
        assertTrue(await { graph.users.updateUserPhoto(Uri.fromFile(photo)) })
        val url = (await { graph.users.getUser() } as UserAccount.ProxyUser).photoUrl
        assertArrayEquals(photo.readBytes(), OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.bytes())
    }

    /** J37: removing the e-mail signs out of the account and keeps a local user with the same name. */
    @Test
    fun removingTheEmailIdentifierKeepsALocalUser() {
        graph.signIn(email)
        await { graph.users.updateUser("Ann", "Lee") }
        await { graph.users.updateUserPhoto(Uri.fromFile(photo())) }
        val access = graph.client.getAccessToken()
        ProxySDK.getSignalEnabledSetting().set(true)
        ShadowEnvironment.setExternalStorageState(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), Environment.MEDIA_MOUNTED)
        val transition = TransitionToAnonymousUserUseCase(graph.client, graph.users, CancelPendingJobsUseCase(context),
            RemoveNotificationsUseCase(context), ClearProxyDatabaseUseCase(graph.db), graph.recording(PxTelemetry::class.java),
            DispatcherProviderImp(), graph.recording(PassesRepository::class.java), UserPhotoImporter(context))
        val vm = IdentifierInfoViewModel(transition, DispatcherProviderImp())
        val navigation = vm.navigation.values()
        vm.onRemoveIdentifier()
        idleUntil { navigation.isNotEmpty() }

        assertEquals(IdentifierInfoViewModel.IdentifierInfoNavigation.Finish, navigation.contents().single())
        val user = await { graph.users.getUser() } as UserAccount.AnonymousUser
        assertEquals("Ann Lee", user.combinedName())
        assertTrue(File(Uri.parse(user.photoUriPath).path!!).length() > 0)
        assertEquals(401, graph.me(access).code)
        assertFalse(graph.client.isAuth())
        assertFalse(ProxySDK.getSignalEnabledSetting().get())
    }

    private fun photo() = File(context.cacheDir, "me.png").apply {
        outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** J39: express mode asks for background location, and Settings shows it on once granted. */
    @Test
    fun expressModeAsksForBackgroundLocationAndShowsItOnceGranted() {
        val vm = ExpressModeSettingViewModel(AppConfigRepository(graph.appConfig))
        val state = vm.locationAllowedType.values()
        val navigation = vm.navigation.values()
        vm.onResume()
        assertEquals(LocationAllowedType.LocationDenied, state.last())
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        vm.refreshPermission()
        assertEquals(LocationAllowedType.LocationAccessAllowed, state.last())
        vm.onAllowLocationClick()
        assertEquals(ExpressModeSettingViewModel.Navigation.AllowLocation, navigation.contents().single())

        val settings = graph.settingsViewModel()
        val shown = settings.isExpressModeEnabled.values()
        settings.onSettingsResume()
        assertEquals(false, shown.last())
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        vm.refreshPermission()
        assertEquals(LocationAllowedType.LocationAccessAlwaysAllowed, state.last())
        settings.onSettingsResume()
        assertEquals(true, shown.last())
    }
}
