package co.rallaro.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import co.rallaro.sdk.api.SdkJson;
import co.rallaro.sdk.api.Token;

import com.squareup.moshi.JsonAdapter;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import timber.log.Timber;

/**
 * Keeps the OAuth token of the signed-in user in the SDK's preferences, encrypted with the
 * keystore's key.
 */
public class OAuthTokenStore {
    private static final String PREFERENCES_NAME = "co.rallaro.sdk.OAUTH";
    private static final String KEY_TOKEN = "token";
    // Authenticated with the ciphertext, so a value copied under another key does not decrypt.
    private static final String ASSOCIATED_DATA = "co.rallaro.sdk.oauth.token";
    private static final JsonAdapter<Token> ADAPTER = SdkJson.moshi().adapter(Token.class);

    private final SharedPreferences preferences;
    private final KeystoreUtil keystoreUtil;

    public OAuthTokenStore(Context context) {
        Context app = context.getApplicationContext();
        this.preferences = app.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        this.keystoreUtil = new KeystoreUtil(app);
    }

    /** The stored token, or null when none is stored or it can't be read. */
    public synchronized Token loadToken() {
        String stored = preferences.getString(KEY_TOKEN, null);
        if (stored == null) {
            return null;
        }
        String ciphertext = new String(Base64.decode(stored, Base64.NO_WRAP), StandardCharsets.ISO_8859_1);
        String json = keystoreUtil.decryptString(ciphertext, ASSOCIATED_DATA);
        if (json == null) {
            return null;
        }
        try {
            return ADAPTER.fromJson(new String(Base64.decode(json, Base64.NO_WRAP), StandardCharsets.UTF_8));
        } catch (IOException | RuntimeException e) {
            Timber.e(e, "Stored token unreadable");
            return null;
        }
    }

    public synchronized void saveToken(Token token) {
        // Base64 first: the keystore cipher carries its text as ISO-8859-1 characters.
        String json = Base64.encodeToString(ADAPTER.toJson(token).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        String ciphertext = keystoreUtil.encryptString(json, ASSOCIATED_DATA);
        if (ciphertext == null) {
            Timber.e("Token not saved: it could not be encrypted");
            return;
        }
        preferences.edit()
                .putString(KEY_TOKEN, Base64.encodeToString(ciphertext.getBytes(StandardCharsets.ISO_8859_1), Base64.NO_WRAP))
                .commit();
    }

    public synchronized void clearToken() {
        preferences.edit().remove(KEY_TOKEN).commit();
    }
}
