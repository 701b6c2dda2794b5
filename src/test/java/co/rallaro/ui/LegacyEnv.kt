package co.rallaro.ui

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.rallaro.ProxyV3App
import co.rallaro.R
import co.rallaro.accounts.UserAccount
import co.rallaro.contextual.Radio
import co.rallaro.contextual.shows
import co.rallaro.sdk.ProxySDK
import co.rallaro.sdk.ProxySDKConfig
import co.rallaro.sdk.ProxySDKEnv
import co.rallaro.sdk.api.Card
import co.rallaro.sdk.api.Name
import co.rallaro.sdk.api.Org
import co.rallaro.sdk.api.Token
import co.rallaro.sdk.api.User
import co.rallaro.sdk.api.http.ApiCallback
import co.rallaro.sdk.api.http.PhotoCallback
import co.rallaro.sdk.services.NotificationInfo
import co.rallaro.sdk.util.FileUtil
import co.rallaro.stubs.backend.BackendStandIn
import co.rallaro.stubs.reader.ReaderStandIn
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
        // The program's application (HostedProxyV3App) makes the keyset and starts the SDK itself.
        if (context !is ProxyV3App) start()
    }

    private fun start() {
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
        call<User> { ProxySDK.getUser(it) } // the cards are read again, so that the card the list shows first carries it
    }

    /** The readers' air, as the access tests drive it: Bluetooth and location on, the permissions granted. */
    val radio by lazy { Radio(context as Application) }

    /**
     * An organisation of the user's own (so an admin's card) named [org], with the reader stand-in [name]
     * installed at the backend stand-in and granted, which the phone knows of after the presence prefetch
     *; the signal on, as the account's verify step leaves it.
     */
    fun adminCardWithReader(email: String, org: String, name: String): Pair<Card, ReaderStandIn> {
        ProxySDK.getSignalEnabledSetting().set(true)
        val orgId = call<Org> { ProxySDK.createOrg(Name(org), it) }.id
        call<User> { ProxySDK.getUser(it) }
        val card = ProxySDK.getCachedCards().first { it.orgId == orgId }
        val reader = ReaderStandIn(backend.installReader(card.id, "a1b2c3d4e5f6", name, false), "AA:BB:CC:DD:EE:01",
            backend::acceptReaderCommand)
        backend.setGrant(reader.deviceId, email, "allowed")
        call<Boolean> { ProxySDK.refresh(it) }
        return card to reader
    }

    /** Opens the card list (MainActivity) as the launcher does, until it shows [texts] while the readers stay in range. */
    fun cardList(vararg texts: String): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = main.requireViewById<RecyclerView>(R.id.cards_list)
        list.shows(*texts) { radio.inRange(); list.measure(0, 0); list.layout(0, 0, 1080, 4000) }
        return main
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
