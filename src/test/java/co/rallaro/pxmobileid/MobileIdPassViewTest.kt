/*
 * Wires a MobileIdRepository by hand with a signed-out token provider and the module's database.
 * It then drives the detail and image viewer view models: an unknown id and a pending pass both
 * report NotFound. Delete navigates to PassDeleted and leaves no passes stored. LiveData results
 * are read through await, which pumps the main looper.
 */
package co.rallaro.pxmobileid

import android.os.Looper
import androidx.lifecycle.LiveData
import co.rallaro.common.core.DispatcherProviderImp
import co.rallaro.common.network.OauthTokenProvider
import co.rallaro.common.network.interceptors.AuthenticatedInterceptor
import co.rallaro.common.network.interceptors.RemoveAcceptJsonInterceptor
import co.rallaro.pxmobileid.core.ImageLoader
import co.rallaro.pxmobileid.core.MobileIdRepository
import co.rallaro.pxmobileid.core.db.MobileIdPassEntity
import co.rallaro.pxmobileid.di.MobileIdModule
import co.rallaro.pxmobileid.ui.MobileIdImageViewerViewModel
import co.rallaro.pxmobileid.ui.MobileIdPassDetailViewModel
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The ID pass's rules below its screens (the path itself: MobileIdScreensTest): a pass that is gone or not approved, deleting it. */
@RunWith(RobolectricTestRunner::class)
class MobileIdPassViewTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T> LiveData<T>.await(): T {
        // Runs up to 300 rounds of idling the main looper and sleeping 10 ms, about three seconds
        // in all, before failing with "no value".
        repeat(300) {
            idle()
            value?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no value")
    }

    @Test
    fun aMissingOrPendingPassShowsNothingAndDeleteRemovesThePass() {
        val context = RuntimeEnvironment.getApplication()
        val noToken = object : OauthTokenProvider {
            override val currentAccessToken: String? = null
            override fun refreshTokens() = false
        }
        val auth = AuthenticatedInterceptor({ "rallaro-test" }, noToken)
        val db = MobileIdModule.provideMobileIdPassDatabase(context)
        val repository = MobileIdRepository(MobileIdModule.provideApi(auth, OkHttpClient()), MobileIdModule.providesMobileIdPassDao(db),
            ImageLoader(MobileIdModule.provideAuthImageLoader(context, auth, RemoveAcceptJsonInterceptor { "rallaro-test" }, OkHttpClient())))
        // The only stored pass is this pending one. The viewer is later asked for its id and still
        // reports NotFound.
        runBlocking { repository.insertMobileIdPass(MobileIdPassEntity.createPendingEntity("id-2")) }

        val missing = MobileIdPassDetailViewModel(repository, DispatcherProviderImp())
        missing.showMobileIdPass("nope")
        assertTrue(missing.error.await().consume() is MobileIdPassDetailViewModel.Error.NotFound)
        val pending = MobileIdImageViewerViewModel(repository, DispatcherProviderImp())
        pending.onLoadPassImage("id-2")
        assertTrue(pending.error.await().consume() is MobileIdImageViewerViewModel.Error.NotFound)

        // This view model is never given a pass id before onDelete, yet afterwards the repository
        // holds no passes.
        val detail = MobileIdPassDetailViewModel(repository, DispatcherProviderImp())
        detail.onDelete()
        assertEquals(MobileIdPassDetailViewModel.Navigation.PassDeleted, detail.navigation.await().consume())
        assertTrue(runBlocking { repository.getAllMobilePasses() }.isEmpty())
        db.close()
    }
}
