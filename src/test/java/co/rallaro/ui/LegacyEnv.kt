package co.rallaro.ui

import android.content.Context
import co.rallaro.accounts.UserAccount
import co.rallaro.sdk.ProxySDK
import co.rallaro.sdk.ProxySDKConfig
import co.rallaro.sdk.ProxySDKEnv
import co.rallaro.sdk.api.Token
import co.rallaro.sdk.api.http.ApiCallback
import co.rallaro.sdk.services.NotificationInfo
import co.rallaro.sdk.util.FileUtil
import co.rallaro.stubs.backend.BackendStandIn
import co.rallaro.util.AccountUtil
import com.google.crypto.tink.CleartextKeysetHandle
import com.google.crypto.tink.JsonKeysetWriter
import com.google.crypto.tink.KeysetHandle
import com.google.crypto.tink.aead.AeadConfig
import com.google.crypto.tink.aead.AesGcmKeyManager
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.atomic.AtomicReference
import org.robolectric.RuntimeEnvironment

/** The older screens' host in tests: the backend stand-in, the SDK started against it, a signed-in account. */
class LegacyEnv {
    val backend: BackendStandIn = BackendStandIn.start(0).also {
        System.setProperty(ProxySDKEnv.BASE_URL_PROPERTY, it.baseUrl())
    }

    /** Under @LazyApplication the app starts here, with the base-URL setting already pointing at the stand-in. */
    val context: Context = RuntimeEnvironment.getApplication()

    init {
        // The host has no Android Keystore; the keystore reads this keyset file first.
        AeadConfig.register()
        CleartextKeysetHandle.write(KeysetHandle.generateNew(AesGcmKeyManager.rawAes256GcmTemplate()),
            JsonKeysetWriter.withFile(File(FileUtil.getKeysetDir(context), "main_keyset.json")))
        ProxySDK.init(context, ProxySDKConfig.Builder().setAppId("co.rallaro").setClientId("rallaro-android")
            .setDefaultNotificationInfo(NotificationInfo(android.R.drawable.ic_dialog_info, 0, 7))
            .setFileLoggingEnabled(true).setEnv(ProxySDKEnv.PROD).build())
    }

    /** Signs in by e-mail code and keeps the account as AccountActivity does. */
    fun signIn(email: String): UserAccount {
        call<Void?> { ProxySDK.requestVerification(email, it) }
        val token = call<Token> { ProxySDK.requestTokenForCode(email, backend.lastCode(email), it) }
        val account = AccountUtil.findOrCreateAccount(context, email, token.refreshToken, token.accessToken)
        return UserAccount(account, token).also { it.save(context) }
    }

    /** A call to the backend stand-in as the signed-in user; answers the status. */
    fun post(path: String, json: String): Int = OkHttpClient().newCall(Request.Builder().url(backend.baseUrl() + path)
        .header("Authorization", "Bearer " + ProxySDK.getOAuthTokenStore().loadToken().accessToken)
        .post(json.toRequestBody("application/json".toMediaType())).build()).execute().use { it.code }

    fun stop() {
        backend.stop()
        System.clearProperty(ProxySDKEnv.BASE_URL_PROPERTY)
    }

    /** Waits for an ApiCallback-form SDK call; a failure is thrown. */
    fun <T> call(start: (ApiCallback<T>) -> Unit): T {
        val outcome = AtomicReference<Result<T>>()
        start(object : ApiCallback<T> {
            override fun onSuccess(result: T) = outcome.set(Result.success(result))
            override fun onFailure(throwable: Throwable) = outcome.set(Result.failure(throwable))
        })
        idleUntil { outcome.get() != null }
        return outcome.get().getOrThrow()
    }

    companion object {
        fun idleUntil(done: () -> Boolean) = co.rallaro.settings.idleUntil(done)
    }
}
