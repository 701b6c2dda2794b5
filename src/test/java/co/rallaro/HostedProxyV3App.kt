package co.rallaro

import android.content.Intent
import androidx.room.MultiInstanceInvalidationService
import co.rallaro.sdk.util.FileUtil
import com.google.crypto.tink.CleartextKeysetHandle
import com.google.crypto.tink.JsonKeysetWriter
import com.google.crypto.tink.KeysetHandle
import com.google.crypto.tink.aead.AeadConfig
import com.google.crypto.tink.aead.AesGcmKeyManager
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The app's own application class as Robolectric hosts it (robolectric.properties), with the two parts
 * the device plays before the app starts: the service behind Room's multi-instance invalidation, which
 * Android binds and Robolectric doesn't, and a key in place of the Android Keystore, which the host
 * lacks (KeystoreUtil reads its keyset file first).
 */
class HostedProxyV3App : ProxyV3App() {
    override fun onCreate() {
        val intent = Intent(this, MultiInstanceInvalidationService::class.java)
        val binder = Robolectric.setupService(MultiInstanceInvalidationService::class.java).onBind(intent)
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, binder)
        AeadConfig.register()
        val keyset = File(FileUtil.getKeysetDir(this), "main_keyset.json")
        if (!keyset.exists()) {
            @Suppress("DEPRECATION")
            CleartextKeysetHandle.write(KeysetHandle.generateNew(AesGcmKeyManager.rawAes256GcmTemplate()),
                JsonKeysetWriter.withFile(keyset))
        }
        super.onCreate()
    }
}
