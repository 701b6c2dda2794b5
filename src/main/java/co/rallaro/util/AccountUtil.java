/*
 * Static helpers over the platform AccountManager for this app's accounts, whose type is the app
 * id from ProxySDK.getAppId() or, in hasLocalProxyAccount and findOrCreateAccount, from the app_id
 * string resource. The password slot is read back as the refresh token and the auth token cache as
 * the access token. findOrCreateAccount writes both, getAccountTokenLegacy reads them into a
 * Token, invalidateAccount clears them, and remove revokes the password value with the server
 * before deleting the account. When several accounts of the type exist, getAccount and the methods
 * built on it use only the first one returned.
 */
package co.rallaro.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import co.rallaro.R;
import co.rallaro.accounts.UserAccount;
import co.rallaro.sdk.ProxySDK;
import co.rallaro.sdk.api.Token;
import co.rallaro.sdk.api.http.RevokeTokenCallback;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class AccountUtil {

	/**
	 * Asks AccountManager for an auth token of type appId on an account of type appId, letting the
	 * platform show its picker or add-account screens through the activity. The same options
	 * Bundle serves both the add-account and the get-token requests, and the null handler runs the
	 * lambda on the main thread. The caller's callback runs only on success; when getResult
	 * throws, it is skipped and the failure is only logged, as a warning for a cancel and as an
	 * error otherwise.
	 */
	public static void authenticateInteractive(WeakReference<? extends Activity> weakRef,
	                                           AccountManagerCallback<Bundle> callback) {
		// The weak reference must still hold the activity here, since get() is dereferenced
		// without a null check.
		Context applicationContext = weakRef.get().getApplicationContext();
		Activity activity = weakRef.get();
		Bundle options = new Bundle(1);
		final String appId = ProxySDK.getAppId();
		final AccountManager accountManager = AccountManager.get(applicationContext);
		Timber.i("AccountUtil check for authenticated user account");
		accountManager.getAuthTokenByFeatures(appId, appId, null, activity, options, options, future -> {
			try {
				final Bundle result = future.getResult();
				// Authenticated user account should contain encoded Bundle at key "userdata"
				if (result.getBundle(AccountManager.KEY_USERDATA) == null) {
					// We didn't find a valid account so make up a skeletal one
					Timber.i("AccountUtil %s is null in account type %s", AccountManager.KEY_USERDATA, appId);
					// Matches the returned account name against every account of the type and
					// stores that account's UserAccount bundle into the result before the callback
					// reads the same future; with no name match the result passes on unchanged.
					Account[] accounts = accountManager.getAccountsByType(appId);
					for (Account account : accounts) {
						if (account.name.equals(result.getString(AccountManager.KEY_ACCOUNT_NAME))) {
							Timber.i("AccountUtil put account name %s in future result", account.name);
							final UserAccount userAccount = new UserAccount(applicationContext, account);
							result.putBundle(AccountManager.KEY_USERDATA, userAccount.toBundle());
							break;
						}
					}
				}

				if (callback != null) {
					callback.run(future);
				}
			} catch (Exception e) {
				if (e instanceof OperationCanceledException) {
					Timber.w(new Exception(e));
				} else {
					Timber.e(new Exception(e));
				}
			}
		}, null);
	}

	/**
	 * Revocation runs asynchronously and its outcome is only logged, so the account is removed
	 * without waiting for it. The callback runs synchronously with an already-completed future
	 * holding removeAccountExplicitly's answer, or false when there is no account.
	 */
	public static void remove(Context context, AccountManagerCallback<Boolean> callback) {
		AccountManager accountManager = AccountManager.get(context);
		Account account = getAccount(context);
		AccountManagerFuture<Boolean> future;
		if (account != null) {
			// revoke token for this app
			final String token = accountManager.getPassword(account);
			if (token != null) {
				ProxySDK.revokeToken(token, new RevokeTokenCallback() {

					@Override
					public void onResponse() {
						Timber.d("Token successfully revoked");
						// Nothing to do
					}

					@Override
					public void onFailure(Throwable e) {
						Timber.e(new Exception(e), "Failed to revoke token: %s", e.getMessage());
						// Nothing to do
					}
				});
			}
			future = new RemovedAccountFuture(accountManager.removeAccountExplicitly(account));
		} else {
			future = new RemovedAccountFuture(false);
		}
		if (callback != null) {
			callback.run(future);
		}
	}

	public static Account getAccount(Context context) {
		String appId = ProxySDK.getAppId();
		AccountManager accountManager = AccountManager.get(context);
		Account[] accounts = accountManager.getAccountsByType(appId);
		if (accounts.length == 0) {
			return null;
		}
		return accounts[0];
	}

	/**
	 * Unlike remove, the account itself stays: only its cached access token is invalidated and its
	 * password cleared.
	 */
	public static void invalidateAccount(Context context) {
		String appId = ProxySDK.getAppId();
		AccountManager accountManager = AccountManager.get(context);
		Account[] accounts = accountManager.getAccountsByType(appId);
		if (accounts.length == 0) {
			return;
		}
		Account account = accounts[0];
		String authToken = accountManager.peekAuthToken(account, account.type);
		if (authToken != null) {
			accountManager.invalidateAuthToken(account.type, authToken);
		}
		accountManager.clearPassword(account);
	}

	public static Account[] getAccounts(Context context) {
		String appId = ProxySDK.getAppId();
		AccountManager accountManager = AccountManager.get(context);
		Account[] accounts = accountManager.getAccountsByType(appId);
		return accounts;
	}

	/**
	 * getAccount returns null when no account exists, and that null goes straight to the
	 * UserAccount constructor.
	 */
	public static UserAccount getUserAccount(Context context) {
		return new UserAccount(context, getAccount(context));
	}

	public static boolean hasLocalProxyAccount(Context context) {
		String appId = context.getResources().getString(R.string.app_id);
		AccountManager accountManager = AccountManager.get(context);
		Account[] accounts = accountManager.getAccountsByType(appId);
		if (accounts.length > 0) {
			Timber.w("Account already exists for Proxy");
			return true;
		}
		return false;
	}

	/**
	 * An existing account of that name keeps its user data and only gets the new password;
	 * otherwise a new account is added with that password and no user data. Either way the token
	 * becomes the auth token of type appId, which peekAuthToken(account, account.type) in this
	 * class reads back.
	 */
	public static Account findOrCreateAccount(Context context, String accountName, String password, String token) {
		AccountManager accountManager = AccountManager.get(context);
		String appId = context.getResources().getString(R.string.app_id);
		Account account = findAccount(context, accountName, appId);
		if (account != null) {
			accountManager.setPassword(account, password);
		} else {
			account = new Account(accountName, appId);
			accountManager.addAccountExplicitly(account, password, null);
		}
		accountManager.setAuthToken(account, appId, token);
		return account;
	}

	/**
	 * Find account by accountName and accountType
	 *
	 * @param context     context
	 * @param accountName account email address
	 * @param accountType account type
	 * @return account that matches the email and type
	 */
	public static Account findAccount(Context context, String accountName, String accountType) {
		AccountManager accountManager = AccountManager.get(context);
		Account[] accounts = accountManager.getAccountsByType(accountType);
		// Every account of the type is compared; null when no name matches.
		for (Account account : accounts) {
			if (account.name.equals(accountName)) {
				return account;
			}
		}
		return null;
	}

	/**
	 * Simply retrieve the last known auth token and proxy_user_id from the local account
	 *
	 * @param context context
	 */
	public static Token getAccountTokenLegacy(Context context) {
		Account account = getAccount(context);
		if (account != null) {
			try {
				AccountManager accountManager = AccountManager.get(context);
				String refreshToken = accountManager.getPassword(account);
				String accessToken = accountManager.peekAuthToken(account, account.type);

				// Either token may be null; any exception is logged and the method returns null,
				// as it does with no account.
				return new Token(refreshToken, accessToken, account.type, 0L, new UserAccount(context, account));
			} catch (Exception e) {
				Timber.e(new Exception(e.getMessage()));
			}
		}
		return null;
	}

	/**
	 * Already-completed future wrapping a fixed result, so remove can answer through
	 * AccountManagerCallback without an asynchronous call; it cannot be cancelled and getResult
	 * never blocks, ignoring any timeout.
	 */
	private static class RemovedAccountFuture implements AccountManagerFuture<Boolean> {

		boolean result;

		RemovedAccountFuture(boolean result) {
			this.result = result;
		}

		@Override
		public boolean cancel(boolean mayInterruptIfRunning) {
			return false;
		}

		@Override
		public boolean isCancelled() {
			return false;
		}

		@Override
		public boolean isDone() {
			return true;
		}

		@Override
		public Boolean getResult() {
			return result;
		}

		@Override
		public Boolean getResult(long timeout, TimeUnit unit) {
			return result;
		}
	}
}
