package co.rallaro.pxmobileid

import android.app.KeyguardManager
import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import co.rallaro.common.core.DispatcherProviderImp
import co.rallaro.common.core.LocalAuthenticationProvider.AuthResult
import co.rallaro.common.core.LocalAuthenticationProviderImpl
import co.rallaro.common.network.OauthTokenProvider
import co.rallaro.common.network.interceptors.AuthenticatedInterceptor
import co.rallaro.common.network.interceptors.RemoveAcceptJsonInterceptor
import co.rallaro.pxmobileid.core.ImageLoader
import co.rallaro.pxmobileid.core.MobileIdRepository
import co.rallaro.pxmobileid.core.db.MobileIdPassEntity
import co.rallaro.pxmobileid.data.MobileIdPassObject
import co.rallaro.pxmobileid.di.MobileIdModule
import co.rallaro.pxmobileid.ui.MobileIdImageViewerViewModel
import co.rallaro.pxmobileid.ui.MobileIdImageViewerViewModel.PageIndicator
import co.rallaro.pxmobileid.ui.MobileIdPassDetailViewModel
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt

/** J35's rules below Home: the device check in front of the ID pass, the pass's fields and its document images. */
@RunWith(RobolectricTestRunner::class)
class MobileIdPassViewTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T> LiveData<T>.await(): T {
        repeat(300) {
            idle()
            value?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no value")
    }

    @Test
    fun deviceCheckOpensOnlyOnSuccessOrWhenTheDeviceHasNoLock() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val results = mutableListOf<AuthResult>()
        val provider = LocalAuthenticationProviderImpl()
        val keyguard = shadowOf(activity.getSystemService(KeyguardManager::class.java))

        keyguard.setIsDeviceSecure(false)
        provider.authenticateDeviceCredential(activity) { results += it }
        keyguard.setIsDeviceSecure(true)
        Shadow.extract<ShadowBiometricManager>(activity.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        provider.authenticateDeviceCredential(activity) { results += it }
        idle()
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        idle()
        provider.authenticateDeviceCredential(activity) { results += it }
        idle()
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Cancelled")
        idle()
        assertEquals(listOf(AuthResult.NotAvailable, AuthResult.Success, AuthResult.Failed), results)
    }

    @Test
    fun approvedPassShowsItsFieldsPagesThroughBothSidesAndCanBeDeleted() {
        val context = RuntimeEnvironment.getApplication()
        val noToken = object : OauthTokenProvider {
            override val currentAccessToken: String? = null
            override fun refreshTokens() = false
        }
        val auth = AuthenticatedInterceptor({ "rallaro-test" }, noToken)
        val db = MobileIdModule.provideMobileIdPassDatabase(context)
        val repository = MobileIdRepository(MobileIdModule.provideApi(auth, OkHttpClient()), MobileIdModule.providesMobileIdPassDao(db),
            ImageLoader(MobileIdModule.provideAuthImageLoader(context, auth, RemoveAcceptJsonInterceptor { "rallaro-test" }, OkHttpClient())))
        val front = "http://127.0.0.1/photos/front"
        val back = "http://127.0.0.1/photos/back"
        runBlocking {
            repository.insertMobileIdPass(MobileIdPassEntity.createPendingEntity("id-1").copy(decision = "approved",
                givenName = "ANNA", familyName = "SMITH", documentType = "ID_CARD", documentFront = front,
                documentBack = back, created = "2024-05-06T12:00:00.000Z"))
            repository.insertMobileIdPass(MobileIdPassEntity.createPendingEntity("id-2"))
        }

        val detail = MobileIdPassDetailViewModel(repository, DispatcherProviderImp())
        detail.showMobileIdPass("id-1")
        assertEquals("Anna Smith", (detail.mobileIdPass.await() as MobileIdPassObject.Approved).fullName)

        val viewer = MobileIdImageViewerViewModel(repository, DispatcherProviderImp())
        viewer.onLoadPassImage("id-1")
        assertEquals(listOf(front, back), viewer.imageList.await())
        assertEquals("ID", viewer.idType.value)
        assertEquals("2024-05-06", viewer.created.value)
        viewer.onPageSelected(1)
        assertEquals(PageIndicator.BACK, viewer.imagePosition.value!!.consume())
        viewer.onPageSelected(0)
        assertEquals(PageIndicator.FRONT, viewer.imagePosition.value!!.consume())

        // A pass that isn't there, or isn't approved yet, has nothing to show.
        val missing = MobileIdPassDetailViewModel(repository, DispatcherProviderImp())
        missing.showMobileIdPass("nope")
        assertTrue(missing.error.await().consume() is MobileIdPassDetailViewModel.Error.NotFound)
        val pending = MobileIdImageViewerViewModel(repository, DispatcherProviderImp())
        pending.onLoadPassImage("id-2")
        assertTrue(pending.error.await().consume() is MobileIdImageViewerViewModel.Error.NotFound)

        detail.onDelete()
        assertEquals(MobileIdPassDetailViewModel.Navigation.PassDeleted, detail.navigation.await().consume())
        assertTrue(runBlocking { repository.getAllMobilePasses() }.isEmpty())
        db.close()
    }
}
