/*
 * Runs the add-account flow as a pager of fragment pages: welcome, email and verify, plus profile
 * and photo for users with no name yet. The fragments report back through the listener callbacks,
 * which move the pager, store the signed-in account and build the result bundle. finish hands that
 * bundle to the waiting AccountManager response, or a cancel error if no bundle was ever set. A
 * verification code in the launch or a new intent jumps straight to the verify page, and in that
 * case finishOrNext ends the flow instead of stepping forward.
 */
package co.rallaro.accounts;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.rallaro.App;
import co.rallaro.R;
import co.rallaro.accounts.fragments.AccountFragmentListener;
import co.rallaro.accounts.fragments.EmailFragment;
import co.rallaro.accounts.fragments.PhotoFragment;
import co.rallaro.accounts.fragments.ProfileFragment;
import co.rallaro.accounts.fragments.VerifyFragment;
import co.rallaro.accounts.fragments.WelcomeFragment;
import co.rallaro.sdk.api.Token;
import co.rallaro.util.AccountUtil;
import co.rallaro.util.ActivityUtil;

import java.util.ArrayList;

import net.grandcentrix.tray.AppPreferences;

import timber.log.Timber;

public class AccountActivity extends AppCompatActivity implements AccountFragmentListener {

  public static final String KEY_VERIFY_EMAIL = "email";

  @BindView(R.id.pager)
  ViewPager pager;

  /**
   * Supplied by the authenticator through the launching intent, and null if the intent carries
   * none, in which case finish reports nothing.
   */
  private AccountAuthenticatorResponse accountAuthenticatorResponse;
  /**
   * Set by onToken and extended by onUserUpdated; it stays null until a token arrives, which makes
   * finish report a cancel instead of a result.
   */
  private Bundle resultBundle = null;

  public final void setAccountAuthenticatorResult(Bundle result) {
    resultBundle = result;
  }

  /**
   * True only while handling a verification code taken from an intent; it makes finishOrNext close
   * the flow instead of paging onward.
   */
  private boolean autoVerify;
  private String verifyCode;

  private AccountPagerAdapter pagerAdapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    Timber.i("AccountActivity onCreate");
    super.onCreate(savedInstanceState);

    // Set this activity to be secure
    ActivityUtil.setSecureWindow(this.getWindow());

    resetAutoVerify();

    accountAuthenticatorResponse = getIntent().getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);
    if (accountAuthenticatorResponse != null) {
      // Tells the waiting AccountManager caller that this UI is still handling the request.
      accountAuthenticatorResponse.onRequestContinued();
    }

    // don't allow more than one partner account for proxy
    if (AccountUtil.getAccounts(this).length > 0) {
      // Calling finish here reports a cancel to any waiting response, because resultBundle is
      // still null at this point.
      if (!isFinishing()) {
        Toast.makeText(this, R.string.pref_account_already_exist, Toast.LENGTH_LONG).show();
      }
      Timber.w("Account already exist for Proxy, finishing activity");
      finish();
    }

    // Set content
    setContentView(R.layout.account_activity);
    ActivityUtil.setTaskIcon(this, R.mipmap.ic_launcher);
    ButterKnife.bind(this);

    // Setup pages
    ArrayList<Class> pages = new ArrayList<>();
    pages.add(WelcomeFragment.class);
    pages.add(EmailFragment.class);
    pages.add(VerifyFragment.class);

    // Setup pager
    pagerAdapter = new AccountPagerAdapter(getSupportFragmentManager(), pages);
    pager.setAdapter(pagerAdapter);

    // Runs only after the adapter exists, because checkForVerify looks pages up through it.
    checkForVerify(getIntent());
  }

  private void resetAutoVerify() {
    autoVerify = false;
    verifyCode = "";
  }

  private void checkForVerify(Intent intent) {
    // Check for verification in the intent
    Bundle extras = intent.getExtras();
    // The email is read from preferences under KEY_VERIFY_EMAIL and may be null if none was saved;
    // finishOrNext removes it once the flow completes.
    if (extras != null && extras.containsKey("verification_code")) {
      autoVerify = true;
      verifyCode = extras.getString("verification_code", "");

      // Fetch the email saved for verification
      String email = new AppPreferences(this).getString(KEY_VERIFY_EMAIL, null);
      onVerificationRequested(email);

      // if there is a verification code, set now that the fragment has been navigated to
      int index = pagerAdapter.getPages().indexOf(VerifyFragment.class);
      if (index >= 0) {
        ((VerifyFragment) pagerAdapter.getItem(index)).setCode(verifyCode);
      }
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    Timber.d("onNewIntent");
    super.onNewIntent(intent);
    // A code that arrives while the activity is already open goes through the same path as one
    // received at launch.
    checkForVerify(intent);
  }

  @Override
  public void onBackPressed() {
    Timber.i("AccountActivity onBackPressed");
    // Back steps one page to the left, and only on the first page does it leave the activity.
    if (pager.getCurrentItem() == 0) {
      super.onBackPressed();
    } else {
      pager.setCurrentItem(pager.getCurrentItem() - 1);
    }
  }

  @Override
  public void onSignIn() {
    int index = pagerAdapter.getPages().indexOf(EmailFragment.class);
    if (index >= 0) {
      pager.setCurrentItem(index);
    } else {
      Timber.w("Missing %s", EmailFragment.class.getName());
    }
  }

  @Override
  public void onVerificationRequested(String email) {
    int index = pagerAdapter.getPages().indexOf(VerifyFragment.class);
    if (index >= 0) {
      // getItem returns the adapter's cached instance, so the email is set on the same fragment
      // the pager shows.
      VerifyFragment fragment = (VerifyFragment) pagerAdapter.getItem(index);
      fragment.setEmail(email);
      pager.setCurrentItem(index);
    } else {
      Timber.w("Missing %s", VerifyFragment.class.getName());
    }
  }

  @Override
  public void onToken(String email, Token token) {
    // The email and both tokens go to AccountUtil, and the saved user data and the result bundle
    // then both come from this one UserAccount.
    Account account = AccountUtil.findOrCreateAccount(this, email, token.refreshToken, token.accessToken);
    UserAccount userAccount = new UserAccount(account, token);
    userAccount.save(App.getContext());

    App.get(this).enterUserScope(userAccount);

    Bundle result = userAccount.toAuthenticatorResult();

    Intent intent = new Intent();
    intent.putExtras(result);

    setAccountAuthenticatorResult(result);
    setResult(RESULT_OK, intent);

    // If we are on the email verify page warp to the profile page
    int index = pagerAdapter.getPages().indexOf(VerifyFragment.class);
    // Pages are added only when the token arrived from the verify page and the user has no name.
    // For example, three pages grow to five, and from verify at index 2 finishOrNext then moves to
    // profile at index 3.
    if (index >= 0 && index == pager.getCurrentItem()) {
      // If no user name: add the profile and photo pages
      if (userAccount.name == null) {
        pagerAdapter.getPages().add(ProfileFragment.class);
        pagerAdapter.getPages().add(PhotoFragment.class);
      }
    }

    // This must run before finishOrNext, so that getCount already includes any pages just added.
    pagerAdapter.notifyDataSetChanged();
    finishOrNext();
  }

  @Override
  public void onUserUpdated(UserAccount userAccount) {
    if (resultBundle != null) {
      // Adds the updated user data to the same bundle that finish later hands to the authenticator
      // response.
      resultBundle.putBundle(AccountManager.KEY_USERDATA, userAccount.toBundle());
    }

    finishOrNext();
  }

  @Override
  public void onSkip() {
    finishOrNext();
  }

  /**
   * Either tears down the AccountActivity or forwards the user to the next OnBoarding step depending on where they are in the flow
   */
  public void finishOrNext() {
    // With autoVerify the flow ends at once, even if more pages exist. Otherwise it advances while
    // a next page exists, so index 3 of 5 goes to 4, and only on the last page does it fall
    // through to completion.
    if (autoVerify) {
      Timber.d("finishOrNext autoVerify");
      // If there is a saved email in the preferences, clear it to finish off the automated email verification flow
      new AppPreferences(this).remove(KEY_VERIFY_EMAIL);
    } else if (pager.getCurrentItem() + 1 < pagerAdapter.getCount()) {
      Timber.d("finishOrNext more items - go back");
      pager.setCurrentItem(pager.getCurrentItem() + 1);
      return;
    }

    App.getAnalytics().accountSetupCompleted();

    // Open the launcher activity that matches the sign-in action
    ActivityUtil.startLauncherActivity(this, "co.rallaro.signIn");
  }

  @Override
  public void finish() {
    // The response is nulled after use, so the result is reported at most once even if finish runs
    // again.
    if (accountAuthenticatorResponse != null) {
      if (resultBundle != null) {
        accountAuthenticatorResponse.onResult(resultBundle);
      } else {
        accountAuthenticatorResponse.onError(AccountManager.ERROR_CODE_CANCELED, "canceled");
      }

      accountAuthenticatorResponse = null;
    }

    super.finish();
  }
}
