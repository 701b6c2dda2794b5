/*
 * Lets a user type an emailed verification code and trade it, together with the stored email, for
 * a token. The email and code may be set before the view exists, so they are kept in fields and
 * applied again in onViewCreated. A submit comes from the done button, the keyboard's done action,
 * or a non-empty setCode. It checks the email and the code length, marks the button busy, and
 * calls requestTokenForCode. Either callback clears the busy state, and on success the token goes
 * to the listener. Resend asks for a new verification for the same email.
 */
package co.rallaro.accounts.fragments;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import co.rallaro.App;
import co.rallaro.R;
import co.rallaro.sdk.ProxySDK;
import co.rallaro.sdk.api.Token;
import co.rallaro.sdk.api.http.RequestTokenForCodeCallback;
import co.rallaro.sdk.api.http.RequestVerificationCallback;

import com.google.android.material.textfield.TextInputEditText;

import timber.log.Timber;

public class VerifyFragment extends AccountFragment {
  @BindView(R.id.description)
  TextView description;

  @BindView(R.id.input_code)
  TextInputEditText codeInput;

  @BindView(R.id.done)
  Button done;

  /**
   * A null value means no email is known yet, so onDone and onResend show a toast and navigate
   * back instead of calling the SDK.
   */
  private String email = null;
  private String code = null;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * Applies the email and code that were set before the view existed.
   *
   * @param savedInstanceState saved state
   */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // This replays values that were stored while there was no view. A non-empty code replayed here
    // fills the field and submits at once.
    if (email != null) {
      this.setEmail(email);
    }
    if (code != null) {
      this.setCode(code);
    }
    // Sends keyboard actions from the code field to onEditorAction below.
    codeInput.setOnEditorActionListener(this);
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // Only the IME done action submits. Returning false for other actions leaves them to the
    // default handling.
    boolean handled = actionId == EditorInfo.IME_ACTION_DONE;
    if (handled) {
      onDone();
    }
    return handled;
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // This can be called before the views are bound, when codeInput is still null, and then it
    // does nothing. Each time the page becomes visible it focuses the field and asks for the soft
    // keyboard.
    if (isVisibleToUser && codeInput != null) {
      codeInput.requestFocus();
      InputMethodManager imm = (InputMethodManager) getContext()
          .getSystemService(Context.INPUT_METHOD_SERVICE);
      if (imm != null) {
        imm.showSoftInput(codeInput, 0);
      }
    } else {
      if (codeInput != null) {
        codeInput.clearFocus();
      }
    }
  }

  public void setEmail(String email) {
    this.email = email;
    // The value is stored first, so an early call with no view returns here and onViewCreated
    // applies it later.
    if (getView() == null) {
      return; // We will set it later when the view is ready
    }

    // The email is the format argument of the description string. The result is parsed as HTML,
    // not shown as plain text.
    final String description = String
        .format(getResources().getString(R.string.account_verify_description), email);
    // The overload that takes a flag exists from API 24; older devices use the deprecated
    // single-argument form.
    if (Build.VERSION.SDK_INT >= 24) {
      this.description.setText(Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY));
    } else {
      //noinspection deprecation
      this.description.setText(Html.fromHtml(description));
    }
  }

  public void setCode(String code) {
    this.code = code;
    // A null or empty code is stored but never submitted.
    if (getView() == null || TextUtils.isEmpty(code)) {
      return;
    }
    codeInput.setText(code);
    // Setting a code submits it right away, with no tap needed.
    this.onDone();
  }

  @Override
  public int getLayoutId() {
    return R.layout.account_verify_fragment;
  }

  @OnClick(R.id.resend)
  public void onResend() {
    if (!validateEmail()) {
      return;
    }

    RequestVerificationCallback callback = new RequestVerificationCallback() {
      @Override
      public void onResponse() {
        if (getActivity() != null && !getActivity().isFinishing()) {
          Toast.makeText(getActivity(), R.string.account_verify_resend_success,
              Toast.LENGTH_SHORT)
              .show();
        }
      }

      @Override
      public void onFailure(Throwable error) {
        if (getActivity() != null && !getActivity().isFinishing()) {
          Toast.makeText(getActivity(), R.string.account_verify_resend_failure,
              Toast.LENGTH_LONG).show();
        }
        // The error is logged wrapped in a new Exception, so the log entry carries a stack trace
        // along with the message.
        Timber.e(new Exception(error), "Failed: %s", error.getMessage());
      }
    };
    ProxySDK.requestVerification(email, callback);
  }

  @OnClick(R.id.done)
  public void onDone() {
    if (!validateEmail()) {
      return;
    }

    // For example, if min_code_length were 6, "12345" fails here, the error is shown on the field
    // and no request is made.
    if (!validate()) {
      return;
    }
    // The busy state is cleared by onSuccess or onFailure below, which the two callback branches
    // reach.
    setBusy(done);

    // The code is read from the field at submit time, not from the cached code field.
    String enteredCode = codeInput.getText().toString();

    RequestTokenForCodeCallback callback = new RequestTokenForCodeCallback() {
      @Override
      public void onResponse(Token token) {
        // This clears the busy state first, then passes the email and token to the listener,
        // enables the signal setting and records a login.
        VerifyFragment.this.onSuccess();
        listener.onToken(email, token);
        ProxySDK.getSignalEnabledSetting().set(true);
        App.getAnalytics().login();
      }

      @Override
      public void onFailure(Throwable error) {
        Timber.e(new Exception(error), "Failed: %s", error.getMessage());
        VerifyFragment.this.onFailure();
      }
    };
    ProxySDK.requestTokenForCode(email, enteredCode, callback);
  }

  @Override
  protected void onSuccess() {
    super.onSuccess();
    setBusy(done, false);
  }

  @Override
  protected void onFailure() {
    super.onFailure();
    setBusy(done, false);
  }

  @Override
  protected boolean validate() {
    boolean valid = true;
    // The raw text length is used without trimming, so spaces count toward the minimum.
    int codeLength = codeInput.getText().toString().length();
    int minCodeLength = getResources().getInteger(R.integer.min_code_length);

    if (codeLength < minCodeLength) {
      final String description = getResources().getString(R.string.account_code_invalid);
      setError(codeInput, description, true);
      valid = false;
    }

    return valid;
  }

  private boolean validateEmail() {
    if (email == null) {
      if (getActivity() != null && !getActivity().isFinishing()) {
        Toast.makeText(getActivity(), R.string.account_verify_email_failure,
            Toast.LENGTH_SHORT).show();
      }
      getActivity().onBackPressed();
      return false;
    }
    return true;
  }
}
