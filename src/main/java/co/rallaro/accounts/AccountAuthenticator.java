/*
 * Answers the platform account framework's requests for this app's account type with result
 * bundles. Adding an account, or asking for a token when no tokens are stored, returns an intent
 * that opens AccountActivity with the caller's response attached, so the UI completes the request.
 * Otherwise a token request is answered from the stored access token, or by exchanging the refresh
 * token kept as the account password through ProxySDK, after which the new tokens and user data
 * are stored. Only the token type equal to the app_id string resource is accepted, and
 * confirmCredentials, updateCredentials and editProperties return null.
 */
package co.rallaro.accounts;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import co.rallaro.App;
import co.rallaro.R;
import co.rallaro.sdk.ProxySDK;
import co.rallaro.sdk.api.Token;

import timber.log.Timber;

public class AccountAuthenticator extends AbstractAccountAuthenticator {

  private final Context context;

  AccountAuthenticator(Context context) {
    super(context);
    this.context = context;
  }

  @Override
  public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
      String[] requiredFeatures, Bundle options) {
    // The KEY_INTENT entry tells AccountManager to launch AccountActivity, and the response extra
    // lets that activity deliver the result itself.
    final Intent intent = new Intent(context, AccountActivity.class);
    intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
    intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, accountType);
    final Bundle bundle = new Bundle();
    bundle.putParcelable(AccountManager.KEY_INTENT, intent);
    return bundle;
  }

  @Override
  public String getAuthTokenLabel(String authTokenType) {
    // The label is the token type itself, given only for the app_id type; any other type yields
    // null.
    if (!authTokenType.equals(context.getResources().getString(R.string.app_id))) {

      //
      // support only our type
      //

      return null;
    } else {

      return authTokenType;
    }
  }

  @Override
  public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {

    //
    // empty function
    //

    return null;
  }

  @Override
  public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType,
      Bundle options) {

    if (!authTokenType.equals(context.getResources().getString(R.string.app_id))) {

      //
      // support only our type
      //

      String message = String.format("Unsupported token type '%s'", authTokenType);

      // An unsupported type gets a bad-arguments error bundle instead of an exception.
      final Bundle result = new Bundle(2);

      result.putInt(AccountManager.KEY_ERROR_CODE, AccountManager.ERROR_CODE_BAD_ARGUMENTS);
      result.putString(AccountManager.KEY_ERROR_MESSAGE, message);

      Timber.wtf(message);

      return result;
    } else {

      //
      // Return the stored access token if there is one, otherwise refresh it
      // with the refresh token stored as the account password, otherwise ask
      // the user for credentials.
      //

      UserAccount userAccount = new UserAccount(context, account);

      AccountManager manager = AccountManager.get(context);

      // The refresh token is kept in the account's password slot.
      String refreshToken = manager.getPassword(account);

      // A non-empty cached access token is returned without any network call.
      if (!TextUtils.isEmpty(userAccount.accessToken)) {
        Timber.i("Existing access token");

        return userAccount.toAuthenticatorResult();

      } else if (!TextUtils.isEmpty(refreshToken)) {
        Timber.i("No access token, refreshing");

        try {
          // The new refresh token replaces the password before the user data is saved, so later
          // refreshes use it.
          Token token = ProxySDK.refreshToken(refreshToken);

          manager.setPassword(account, token.refreshToken);

          userAccount = new UserAccount(account, token);

          userAccount.save(App.getContext());

          return userAccount.toAuthenticatorResult();
        }
        catch (Exception e) {
          // Any failure, network errors included, becomes an error bundle with code -1 and the
          // exception's message.
          Timber.e(new Exception(e), "Exception: errorMessage=%s", e.getMessage());

          final Bundle errorBundle = new Bundle(2);

          errorBundle.putInt(AccountManager.KEY_ERROR_CODE, -1);

          errorBundle.putString(AccountManager.KEY_ERROR_MESSAGE, e.getMessage());

          return errorBundle;
        }
      } else {
        Timber.i("No access token, requesting credentials");

        // With neither token present, the caller gets an intent to sign in again, carrying the
        // account's name and type.
        final Bundle result = new Bundle(1);

        final Intent i = new Intent(context, AccountActivity.class);
        i.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        i.putExtra(AccountManager.KEY_ACCOUNT_NAME, account.name);
        i.putExtra(AccountManager.KEY_ACCOUNT_TYPE, account.type);
        result.putParcelable(AccountManager.KEY_INTENT, i);

        return result;
      }
    }
  }

  @Override
  public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType,
      Bundle options) {

    //
    // empty function
    //

    return null;
  }

  @Override
  public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {

    //
    // no features supported
    //

    final Bundle bundle = new Bundle(1);
    // Every feature query is answered with false.
    bundle.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
    return bundle;
  }

  @Override
  public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {

    //
    // empty function
    //

    return null;
  }
}
