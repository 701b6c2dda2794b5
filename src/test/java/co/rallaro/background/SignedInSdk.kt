package co.rallaro.background

import android.content.Context
import android.os.Looper
import co.rallaro.sdk.ProxySDK
import co.rallaro.sdk.ProxySDKConfig
import co.rallaro.sdk.api.Token
import co.rallaro.sdk.api.User
import co.rallaro.sdk.api.http.ApiCallback
import co.rallaro.sdk.services.NotificationInfo
import co.rallaro.sdk.util.FileUtil
import com.google.crypto.tink.CleartextKeysetHandle
import com.google.crypto.tink.JsonKeysetWriter
import com.google.crypto.tink.KeysetHandle
import com.google.crypto.tink.aead.AeadConfig
import com.google.crypto.tink.aead.AesGcmKeyManager
import java.io.File
import java.util.concurrent.atomic.AtomicReference
import org.robolectric.Shadows.shadowOf

const val APP_ID = "co.rallaro"

/** Starts the SDK as the app does and keeps the token of a signed-in user (none when userId is null). */
fun startSdkSignedInAs(context: Context, userId: String?) {
    // The host has no Android Keystore; the keystore reads this keyset file first.
    AeadConfig.register()
    CleartextKeysetHandle.write(KeysetHandle.generateNew(AesGcmKeyManager.rawAes256GcmTemplate()),
        JsonKeysetWriter.withFile(File(FileUtil.getKeysetDir(context), "main_keyset.json")))
    ProxySDK.init(context, ProxySDKConfig.Builder().setAppId(APP_ID).setClientId("rallaro-android")
        .setDefaultNotificationInfo(NotificationInfo(android.R.drawable.ic_dialog_info, android.R.color.black, 7)).build())
    if (userId != null) {
        ProxySDK.getOAuthTokenStore().saveToken(
            Token("refresh", "access", "Bearer", 3600, User(userId, "ann@example.com", null, null, null)))
    }
}

/** Signs in at the backend stand-in by the e-mailed code, as the sign-in screens do (the SDK runs against it). */
fun signInByCode(email: String, code: () -> String) {
    call<Void> { ProxySDK.requestVerification(email, it) }
    call<Token> { ProxySDK.requestTokenForCode(email, code(), it) }
}

private fun <T> call(start: (ApiCallback<T>) -> Unit) {
    val outcome = AtomicReference<Any>()
    start(object : ApiCallback<T> {
        override fun onSuccess(result: T) = outcome.set(Unit)
        override fun onFailure(throwable: Throwable) = outcome.set(throwable)
    })
    val deadline = System.currentTimeMillis() + 10_000
    while (outcome.get() == null && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    (outcome.get() as? Throwable)?.let { throw it }
}
