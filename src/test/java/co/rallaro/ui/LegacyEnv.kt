package co.rallaro.ui

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.rallaro.R
import co.rallaro.accounts.UserAccount
import co.rallaro.sdk.ProxySDK
import co.rallaro.sdk.ProxySDKConfig
import co.rallaro.sdk.ProxySDKEnv
import co.rallaro.sdk.api.Token
import co.rallaro.sdk.api.http.ApiCallback
import co.rallaro.sdk.api.http.PhotoCallback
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
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.atomic.AtomicReference
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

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

    /** Gives the organisation a picture, which its card shows, as the organisation screen's photo item does. */
    fun orgPhoto(orgId: String) {
        val file = File(context.cacheDir, "org.png")
        file.outputStream().use { Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val done = AtomicReference<Any>()
        ProxySDK.setOrgPhoto(orgId, Uri.fromFile(file), object : PhotoCallback {
            override fun onResponse(url: String) = done.set(url)
            override fun onFailure(e: IOException) = done.set(e)
        })
        idleUntil { done.get() != null }
        check(done.get() is String) { "${done.get()}" }
    }

    /** Opens the card list (MainActivity) and, by a tap on the card named [name], that card's details. */
    fun openCard(name: String): CardDetailsActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = main.requireViewById<RecyclerView>(R.id.cards_list)
        var row: View? = null
        idleUntil {
            list.measure(0, 0)
            list.layout(0, 0, 1080, 4000)
            row = (0 until list.childCount).map(list::getChildAt).firstOrNull { it.requireViewById<TextView>(R.id.name).text.toString() == name }
            row != null
        }
        row!!.requireViewById<View>(R.id.photo).performClick()
        return Robolectric.buildActivity(CardDetailsActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent).setup().get()
    }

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
