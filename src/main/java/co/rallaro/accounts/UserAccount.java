/*
 * Extends the SDK user with the platform Account and its access token, and moves this data between
 * three forms: a sign-in Token, the AccountManager's per-account user data, and the result Bundle
 * an authenticator returns. save and toBundle write the same set of keys, and the Context and
 * Bundle constructors read that set back, so the keys must stay in step. The photo filter flag is
 * stored as the string "true" or "false", and a Name is built only when at least one of its parts
 * is present.
 */
package co.rallaro.accounts;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;

import co.rallaro.sdk.api.Name;
import co.rallaro.sdk.api.PhotoFlags;
import co.rallaro.sdk.api.Token;
import co.rallaro.sdk.api.User;

import timber.log.Timber;

public class UserAccount extends User {

  private static final String KEY_USERDATA_ID = "co.rallaro.user.id";
  private static final String KEY_USERDATA_EMAIL = "co.rallaro.user.email";
  private static final String KEY_USERDATA_GIVEN_NAME = "co.rallaro.user.givenName";
  private static final String KEY_USERDATA_FAMILY_NAME = "co.rallaro.user.familyName";
  private static final String KEY_USERDATA_PHOTO = "co.rallaro.user.photo";
  private static final String KEY_USERDATA_PHOTO_FILTER = "co.rallaro.user.photo.filter";

  /**
   * Stays null if the constructor got a null account, a bundle without user data, or a bundle
   * whose account can't be found; toAuthenticatorResult needs it set.
   */
  public Account account = null;
  public String accessToken = null;

  public UserAccount(Account account, Token token) {
    // Copies every user field from the user held inside the token.
    super(token.user.id, token.user.email, token.user.name, token.user.photo, token.user.photoFlags);

    this.account = account;
    accessToken = token.accessToken;
  }

  public UserAccount(Context context, Account account) {
    AccountManager manager = AccountManager.get(context);
    // With no account, the fields stay unset and only an error is logged.
    if (account != null) {
      String id = manager.getUserData(account, KEY_USERDATA_ID);
      String email = manager.getUserData(account, KEY_USERDATA_EMAIL);
      String givenName = manager.getUserData(account, KEY_USERDATA_GIVEN_NAME);
      String familyName = manager.getUserData(account, KEY_USERDATA_FAMILY_NAME);
      String photo = manager.getUserData(account, KEY_USERDATA_PHOTO);
      String applyFilter = manager.getUserData(account, KEY_USERDATA_PHOTO_FILTER);

      this.id = id;
      this.email = email;
      if (givenName != null || familyName != null) {
        this.name = new Name(givenName, familyName);
      }
      this.photo = photo;
      this.photoFlags = new PhotoFlags();
      // Anything other than the exact string "true", a missing value included, reads as false.
      this.photoFlags.applyFilter = (applyFilter != null && applyFilter.equals("true"));

      // The cached token is looked up using the account type as the token type; it may be null,
      // which getAuthToken treats as having no access token.
      this.accessToken = manager.peekAuthToken(account, account.type);
      this.account = account;
    } else {
      Timber.e(new Exception("UserAccount not found"));
    }
  }

  public UserAccount(Context context, Bundle bundle) {
    Bundle userData = bundle.getBundle(AccountManager.KEY_USERDATA);
    // Without the user-data bundle the object is left empty, with both account and accessToken
    // null.
    if (userData == null) {
      return;
    }
    String id = userData.getString(KEY_USERDATA_ID);
    String email = userData.getString(KEY_USERDATA_EMAIL);
    String givenName = userData.getString(KEY_USERDATA_GIVEN_NAME);
    String familyName = userData.getString(KEY_USERDATA_FAMILY_NAME);
    String photo = userData.getString(KEY_USERDATA_PHOTO);
    String applyFilter = userData.getString(KEY_USERDATA_PHOTO_FILTER);

    this.id = id;
    this.email = email;
    if (givenName != null || familyName != null) {
      this.name = new Name(givenName, familyName);
    }
    this.photo = photo;
    this.photoFlags = new PhotoFlags();
    this.photoFlags.applyFilter = (applyFilter != null && applyFilter.equals("true"));

    this.accessToken = bundle.getString(AccountManager.KEY_AUTHTOKEN);
    String accountName = bundle.getString(AccountManager.KEY_ACCOUNT_NAME);
    String accountType = bundle.getString(AccountManager.KEY_ACCOUNT_TYPE);

    // The Bundle only holds the account name and type, so look the Account up again.
    AccountManager manager = AccountManager.get(context);
    // The account is matched by name among the accounts of that type, and if none matches, account
    // stays null.
    for (Account acct : manager.getAccountsByType(accountType)) {
      if (acct.name.equals(accountName)) {
        this.account = acct;
        break;
      }
    }
  }

  public String getUserEmailDomain() {
    try {
      // get the string after the '@' in the email address
      return (this.email != null) ? this.email.split("@")[1] : "";
    } catch (ArrayIndexOutOfBoundsException e) {
      Timber.e("Could not derive domain from provided email: " + this.email);
      return "";
    }

  }

  public void save(Context context) {
    AccountManager manager = AccountManager.get(context);

    // Writes go to AccountManager for this account, so the account must already exist. The name
    // parts and the filter flag are written only when they are present.
    manager.setUserData(account, KEY_USERDATA_ID, id);
    manager.setUserData(account, KEY_USERDATA_EMAIL, email);
    if (name != null) {
      manager.setUserData(account, KEY_USERDATA_GIVEN_NAME, name.givenName);
      manager.setUserData(account, KEY_USERDATA_FAMILY_NAME, name.familyName);
    }
    manager.setUserData(account, KEY_USERDATA_PHOTO, photo);
    if (photoFlags != null) {
      manager.setUserData(account, KEY_USERDATA_PHOTO_FILTER, String.valueOf(photoFlags.applyFilter));
    }
  }

  public Bundle toBundle() {
    final Bundle bundle = new Bundle();
    bundle.putString(KEY_USERDATA_ID, id);
    bundle.putString(KEY_USERDATA_EMAIL, email);
    if (name != null) {
      bundle.putString(KEY_USERDATA_GIVEN_NAME, name.givenName);
      bundle.putString(KEY_USERDATA_FAMILY_NAME, name.familyName);
    }
    bundle.putString(KEY_USERDATA_PHOTO, photo);
    if (photoFlags != null) {
      bundle.putString(KEY_USERDATA_PHOTO_FILTER, String.valueOf(photoFlags.applyFilter));
    }
    return bundle;
  }

  public Bundle toAuthenticatorResult() {
    Bundle result = new Bundle();
    // account must be non-null here, because its name and type are read directly.
    result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
    result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
    result.putString(AccountManager.KEY_AUTHTOKEN, accessToken);
    result.putBundle(AccountManager.KEY_USERDATA, toBundle());
    return result;
  }
}
