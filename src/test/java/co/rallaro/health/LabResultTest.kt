package co.rallaro.health

import co.rallaro.common.core.DateParserImpl
import co.rallaro.common.network.interceptors.AuthenticatedInterceptor
import co.rallaro.common.network.interceptors.RemoveAcceptJsonInterceptor
import co.rallaro.health.testResult.external.ColorTestResultViewModel
import co.rallaro.health.testResult.external.ColorTestResultViewModel.ButtonState
import co.rallaro.health.testResult.external.ColorTestResultViewModel.ResultState
import co.rallaro.pass.health.HealthBench
import co.rallaro.pxmobileid.core.ImageLoader
import co.rallaro.pxmobileid.core.MobileIdRepository
import co.rallaro.pxmobileid.di.MobileIdModule
import co.rallaro.sdk.di.ProxySdkModule
import co.rallaro.uicomponents.util.CopyImageUriToStorageUseCase
import co.rallaro.util.contentResolvers.GetMediaContentDirUseCase
import co.rallaro.util.contentResolvers.InputStreamPdfToBitmapUseCase
import java.text.SimpleDateFormat
import java.util.Date
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** J32: a lab (Color) result fetched by kit barcode and date of birth becomes the pass's test result. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LabResultTest {
    private val bench = HealthBench()
    private val http = OkHttpClient()

    @After
    fun close() = bench.close()

    private fun labHas(barcode: String, collected: Date, positive: Boolean) {
        val at = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(collected)
        http.newCall(Request.Builder().url(bench.backend.baseUrl() + "__stub/color").post(
            """{"dob":"1980-02-03","barcode":"$barcode","collectedAt":"$at","covidPositive":$positive}"""
                .toRequestBody("application/json".toMediaType())).build()).execute().close()
    }

    private fun fetch(barcode: String): ResultState {
        val auth = AuthenticatedInterceptor(ProxySdkModule.provideUserAgentBuilder(), ProxySdkModule.provideOauthTokenProvider(bench.client))
        val mobileIds = MobileIdRepository(MobileIdModule.provideApi(auth, http),
            MobileIdModule.providesMobileIdPassDao(MobileIdModule.provideMobileIdPassDatabase(bench.context)),
            ImageLoader(MobileIdModule.provideAuthImageLoader(bench.context, auth, RemoveAcceptJsonInterceptor(ProxySdkModule.provideUserAgentBuilder()), http)))
        val viewModel = ColorTestResultViewModel(mobileIds, bench.repository, bench.client, DateParserImpl(),
            InputStreamPdfToBitmapUseCase(bench.context), GetMediaContentDirUseCase(bench.context), bench.dispatchers,
            CopyImageUriToStorageUseCase(bench.context))
        viewModel.onBarcodeChanged("D-1")
        viewModel.onDobChanged("1980-02-03")
        assertEquals(ButtonState.Disabled, bench.next(viewModel.buttonState))
        viewModel.onBarcodeChanged(barcode)
        assertEquals(ButtonState.Enabled, bench.next(viewModel.buttonState))
        viewModel.onConfirm()
        return bench.next(viewModel.resultState)
    }

    @Test
    fun aRecentResultIsAddedAndAnOldOrUnknownOneIsNot() {
        labHas("D-10001", Date(System.currentTimeMillis() - 86_400_000L), positive = false)
        val status = (fetch("D-10001") as ResultState.NegativeCompletion).status
        assertTrue(status.isTestResultAvailable())
        assertFalse(status.testResultPositive)
        assertEquals(13, status.testResultDaysLeft())

        labHas("D-10002", Date(System.currentTimeMillis() - 20 * 86_400_000L), positive = true)
        assertEquals(ResultState.DateOld, fetch("D-10002"))
        assertEquals(ResultState.NotFound, fetch("D-99999"))
    }
}
