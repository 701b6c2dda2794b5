/*
 * Wraps a Tink AEAD primitive so callers can encrypt and decrypt Strings, with a second String
 * bound in as associated data. The constructor loads the keyset from a cleartext JSON file in the
 * keyset directory if one can be read; otherwise it asks AndroidKeysetManager for a keyset kept in
 * shared preferences. The resulting primitive is stored in the shared aead field, which both
 * string methods read.
 */
package co.rallaro.sdk.util;

import android.content.Context;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.CleartextKeysetHandle;
import com.google.crypto.tink.JsonKeysetReader;
import com.google.crypto.tink.KeyTemplate;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.aead.AeadConfig;
import com.google.crypto.tink.aead.AesGcmKeyManager;
import com.google.crypto.tink.integration.android.AndroidKeysetManager;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import timber.log.Timber;

public class KeystoreUtil {
    /**
     * ISO-8859-1 maps every byte value 0–255 to exactly one char and back, so arbitrary ciphertext
     * bytes can be carried in a String and recovered unchanged by decryptString.
     */
    private static final Charset STRING_CHARSET = StandardCharsets.ISO_8859_1;
    private static final String TINK_KEYSET_NAME = "proxy_keyset";
    private static final String PREF_FILE_NAME = "proxy_keystore_pref";
    private static final String MASTER_KEY_URI = "android-keystore://proxy_keystore_master_key";
    private static final String KEYSET_FILE_NAME = "main_keyset.json";
    /**
     * Stays null if construction failed, in which case encryptString and decryptString return null
     * for every input.
     */
    public Aead aead;

    public KeystoreUtil(Context context) {
        try {
            // Registration must come before getPrimitive, or Tink has no manager that can build an
            // Aead from the keyset.
            AeadConfig.register();
            KeysetHandle handle = getKeySetHandle(context);
            // A readable cleartext keyset file takes precedence; the managed shared-preference
            // keyset is used only when getKeySetHandle returns null.
            if (handle != null) {
                Timber.i("getKeySetHandle=" + handle.getKeysetInfo());
                aead = handle.getPrimitive(Aead.class);
            } else {
                Timber.i("generateKeySetHandle");
                handle = generateKeySetHandle(context);
                aead = handle.getPrimitive(Aead.class);
            }
        } catch (Exception e) {
            // Every failure is only logged, so callers never see an exception and must treat a
            // null result as "not available".
            Timber.e(new Exception(e));
        }
    }

    /**
     * Returns null for any failure, whether the file is missing or its JSON cannot be parsed,
     * which makes the constructor fall back to the managed keyset.
     */
    private KeysetHandle getKeySetHandle(Context context) {
        try {
            return CleartextKeysetHandle.read(JsonKeysetReader.withFile(
                    new File(FileUtil.getKeysetDir(context), KEYSET_FILE_NAME)));
        } catch (Exception e) {
            Timber.w("getKeySetHandle does not exist.");
            return null;
        }
    }

    /**
     * The manager loads or creates the keyset in shared preferences under the Keystore master key,
     * on every start; no cleartext copy is written.
     */
    private KeysetHandle generateKeySetHandle(Context context) throws IOException, GeneralSecurityException {
        // The raw template adds no Tink output prefix, so each ciphertext is the 12-byte IV, then
        // the encrypted bytes, then the 16-byte tag.
        KeyTemplate keyTemplate = AesGcmKeyManager.rawAes256GcmTemplate();
        AndroidKeysetManager manager = new AndroidKeysetManager.Builder()
                .withSharedPref(context, TINK_KEYSET_NAME, PREF_FILE_NAME)
                .withKeyTemplate(keyTemplate)
                .withMasterKeyUri(MASTER_KEY_URI)
                .build();
        KeysetHandle handle = manager.getKeysetHandle();
        Timber.d("generateKeySetHandle created handle=" + handle);
        return handle;
    }

    /**
     * Returns null if an argument is null, if aead is null, or if encryption fails. For example, a
     * 10-character Latin-1 plaintext becomes 12 + 10 + 16 = 38 bytes and so a 38-character String.
     */
    public String encryptString(String plaintext, String extra) {
        if (plaintext == null || extra == null || aead == null) {
            return null;
        }
        byte[] plaintextByte = STRING_CHARSET.encode(plaintext).array();
        byte[] associatedData = STRING_CHARSET.encode(extra).array();
        try {
            byte[] ciphertext = aead.encrypt(plaintextByte, associatedData);
            return new String(ciphertext, STRING_CHARSET);
        } catch (GeneralSecurityException e) {
            Timber.e(new Exception(e) + " cannot encrypt extra" + extra);
            return null;
        }
    }

    /**
     * The extra value must equal the one given to encryptString; any other value, or altered
     * ciphertext, fails tag verification and yields null.
     */
    public String decryptString(String ciphertext, String extra) {
        if (ciphertext == null || extra == null || aead == null) {
            return null;
        }
        byte[] ciphertextByte = STRING_CHARSET.encode(ciphertext).array();
        byte[] associatedData = STRING_CHARSET.encode(extra).array();
        try {
            byte[] decryptedByte = aead.decrypt(ciphertextByte, associatedData);
            return new String(decryptedByte, STRING_CHARSET);
        } catch (GeneralSecurityException e) {
            Timber.e(new Exception(e) + " cannot decrypt extra" + extra + " data=" + ciphertext);
            return null;
        }
    }
}
