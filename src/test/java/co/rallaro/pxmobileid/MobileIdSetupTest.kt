package co.rallaro.pxmobileid

import co.rallaro.common.Result
import co.rallaro.common.network.ApiBaseUrl
import co.rallaro.common.network.OauthTokenProvider
import co.rallaro.common.network.UserAgentBuilder
import co.rallaro.common.network.interceptors.AuthenticatedInterceptor
import co.rallaro.common.network.interceptors.RemoveAcceptJsonInterceptor
import co.rallaro.pxmobileid.core.ImageLoader
import co.rallaro.pxmobileid.core.MobileIdRepository
import co.rallaro.pxmobileid.di.MobileIdModule
import co.rallaro.stubs.backend.BackendStandIn
import kotlinx.coroutines.test.runTest
import okhttp3.OkHttpClient
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The ID check's error path below Home (the path itself: MobileIdScreensTest): without a sign-in no ID check is started. */
@RunWith(RobolectricTestRunner::class)
class MobileIdSetupTest {
    @Test
    fun signedOutNoSessionIsAskedFor() = runTest {
        val context = RuntimeEnvironment.getApplication()
        val backend = BackendStandIn.start(0)
        System.setProperty(ApiBaseUrl.PROPERTY, backend.baseUrl())
        val signedOut = object : OauthTokenProvider {
            override val currentAccessToken: String? = null
            override fun refreshTokens() = false
        }
        val userAgent = UserAgentBuilder { "rallaro-test" }
        // The same user agent builder feeds both the API's interceptor and the image loader's
        // header interceptor.
        val auth = AuthenticatedInterceptor(userAgent, signedOut)
        val db = MobileIdModule.provideMobileIdPassDatabase(context)
        val repository = MobileIdRepository(MobileIdModule.provideApi(auth, OkHttpClient()), MobileIdModule.providesMobileIdPassDao(db),
            ImageLoader(MobileIdModule.provideAuthImageLoader(context, auth, RemoveAcceptJsonInterceptor(userAgent), OkHttpClient())))
        try {
            assertTrue(repository.requestVeriffSessionUrl() is Result.Error)
        } finally {
            db.close()
            backend.stop()
            System.clearProperty(ApiBaseUrl.PROPERTY)
        }
    }
}
