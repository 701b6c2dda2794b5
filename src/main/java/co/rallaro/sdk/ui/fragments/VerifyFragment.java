/*
 * Collects a verification code for an email address, exchanges it for a token, and lets the user
 * ask for the verification email again. onCreate reads the email from the arguments, and setEmail
 * can replace it later. onViewCreated binds the description, the done button, the code field and
 * the resend link, then applies the theme colour. Both the Done button and the keyboard's done
 * action run onDone, which needs an email and a code of at least four characters before it marks
 * the button busy and requests a token. Keyboard focus on the code field follows the fragment's
 * visibility hint.
 */
package co.rallaro.sdk.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import co.rallaro.sdk.ProxySDK;
import co.rallaro.sdk.ProxySDKUITheme;
import co.rallaro.sdk.R;
import co.rallaro.sdk.api.Token;
import co.rallaro.sdk.api.http.ApiCallback;
import co.rallaro.sdk.util.ViewUtil;

import com.google.android.material.textfield.TextInputEditText;

import timber.log.Timber;

/**
 * The Fragment takes security code input to verify a user. It also has resend link.
 * String arguments of co.rallaro.sdk.auth.email takes in an email in the bundle arguments
 */

public class VerifyFragment extends AuthFragment {

    @Override
    public int getLayoutId() {
        return R.layout.auth_verify_fragment;
    }

    /**
     * Stays null when no argument was given, and then both Done and Resend stop at validateEmail
     * until setEmail supplies an address.
     */
    private String email = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            email = args.getString("co.rallaro.sdk.auth.email", null);
        }
    }

    private TextView description;
    private Button done;
    private TextInputEditText codeInput;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // when we click resend, resend verification email
        view.findViewById(R.id.resend).setOnClickListener(v -> onResend());
        // view that's responsible for the footer
        View proxyFooter = view.findViewById(R.id.proxy_footer);

         done = view.findViewById(R.id.done);
        //set the action of the done button
        done.setOnClickListener(v -> onDone());

        // the TextView with description text
        description = view.findViewById(R.id.description);
        // User enters the code, handle it
        codeInput = view.findViewById(R.id.input_code);
        // Now that the views exist, setEmail renders the description; before this point it could
        // only store the value.
        if (email != null) {
            setEmail(email);
        }
        // Editor actions from the code field go to this fragment's onEditorAction.
        codeInput.setOnEditorActionListener(this);
        // default to the accent color
        int color = R.color.accent;
        // get the ui theme from the SDK
        ProxySDKUITheme theme = ProxySDK.getUITheme();
        // if the mode is set to branded, show the footer and use the theme color if it is not 0
        if (theme != null && theme.getMode().equals(ProxySDKUITheme.ProxySDKUIThemeMode.BRANDED)) {
            proxyFooter.setVisibility(View.VISIBLE);
            // A theme colour of 0 is treated as unset, so the accent default is kept.
            int tryColor = theme.getColor();
            if (tryColor != 0) {
                color = tryColor;
            }
        } else {
            // otherwise hide the footer
            proxyFooter.setVisibility(View.GONE);
        }
        // set color of the done button to accent
        done.setTextColor(getResources().getColor(color));
        // tint the button's compound drawables with the accent color
        ViewUtil.setCompoundDrawableTint(done, view.getContext().getResources().getColor(color));
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Only the IME done action submits; for any other action false is returned, leaving the
        // event to the default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onDone();
            handled = true;
        }
        return handled;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // codeInput is null until onViewCreated runs, so a visibility hint that arrives earlier
        // changes no focus at all.
        if (isVisibleToUser && codeInput != null) {
            // let's get the focus to the code input
            codeInput.requestFocus();
            Activity activity = getLifecycleActivity();
            if(activity != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(codeInput, 0);
                }
            }
        } else if (codeInput != null) {
            // When the fragment is hidden, the code field gives up focus.
            codeInput.clearFocus();
        }
    }

    /*
    Set the displayed email
     */
    public void setEmail(String email) {
        this.email = email;
        // Without a view the description field is not bound yet; the stored email is rendered
        // later from onViewCreated.
        if(getView() == null) {
            return;
        }
        // The email fills the placeholder of the resource string, and the result is then parsed as
        // HTML.
        String descriptionText =
                String.format(
                        getResources().getString(R.string.auth_verify_description),
                        this.email
                );
        // The flag-taking fromHtml overload exists only from API 24 (N); older devices fall back
        // to the single-argument form.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            description.setText(Html.fromHtml(descriptionText,Html.FROM_HTML_MODE_LEGACY));
        } else {
            description.setText(Html.fromHtml(descriptionText));
        }

    }

    /*
        When someone wants a resend, send them another email.
     */
    private void onResend() {
        // With no email there is no address to resend to; validateEmail has already given the user
        // feedback.
        if (!validateEmail()) {
            return;
        }
        ApiCallback<Void> callback = new ApiCallback<Void>() {
            @Override
            public void onSuccess(Void ignored) {
                Activity lifecycleActivity = getLifecycleActivity();
                // A toast is shown only while the activity is attached and not finishing.
                if (lifecycleActivity != null && !getLifecycleActivity().isFinishing()) {
                    Toast.makeText(getLifecycleActivity(),
                            R.string.auth_verify_resend_success,
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable error) {
                Activity lifecycleActivity = getLifecycleActivity();
                if (lifecycleActivity != null && !getLifecycleActivity().isFinishing()) {
                    Toast.makeText(getLifecycleActivity(),
                            R.string.auth_verify_resend_failure,
                            Toast.LENGTH_LONG).show();
                }
                Timber.e(new Exception(error), "Failed: %s", error.getMessage());
            }
        };

        // Asks for another verification email to the same address; the code field and the busy
        // state are not touched.
        ProxySDK.requestVerification(email, callback);
    }

    /*
    Verify the user when clicking Done
     */
    private void onDone() {
        // The email is checked before the code, so a missing address is reported even when the
        // typed code is too short.
        if (!validateEmail()) {
            return;
        }
        if (!validate()) {
            return;
        }
        // The busy state set here is cleared in onSuccess or onFailure, so either callback outcome
        // releases the button.
        setBusy(done);
        if (codeInput.getText() != null) {
            String code = codeInput.getText().toString();
            ApiCallback<Token> callback = new ApiCallback<Token>() {
                @Override
                public void onSuccess(Token token) {
                    // The button and the keyboard are reset first, and only then does the listener
                    // receive the email and the token.
                    VerifyFragment.this.onSuccess();
                    listener.onToken(email, token);
                }

                @Override
                public void onFailure(Throwable throwable) {
                    Timber.e(new Exception(throwable), "Failed: %s", throwable.getMessage());
                    VerifyFragment.this.onFailure();
                }
            };
            ProxySDK.requestTokenForCode(email, code, callback);
        }
    }

    @Override
    protected void onSuccess() {
        super.onSuccess();
        setBusy(done, false);
        if (getLifecycleActivity() != null) {
            InputMethodManager imm = ((InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
            // Closes the soft keyboard that setUserVisibleHint opened for the code field.
            imm.hideSoftInputFromWindow(codeInput.getWindowToken(), 0);
        }
    }

    @Override
    protected void onFailure() {
        super.onFailure();
        setBusy(done, false);
    }

    @Override
    protected boolean validate() {
        boolean success = true;
        //noinspection ConstantConditions
        String code = codeInput.getText().toString();
        int length = code.length();
        // Only the length is checked: "123" fails and shows an error on the field, while "1234" or
        // any longer text passes, digits or not.
        if (length < 4) {
            setError(codeInput, getResources().getString(R.string.auth_code_invalid), true);
            success = false;
        }
        return success;
    }

    /**
     * When no email is known, a running activity shows a toast and a finishing one gets
     * onBackPressed; in both cases the result is false.
     */
    private boolean validateEmail() {
        boolean success = true;

        if (email == null) {
            Activity activity = getLifecycleActivity();
            if (activity != null) {
                if(!activity.isFinishing()) {
                    Toast.makeText(getLifecycleActivity(),
                            R.string.auth_verify_email_failure,
                            Toast.LENGTH_SHORT).show();
                } else {
                    activity.onBackPressed();
                }
            }
            success = false;
        }

        return success;
    }

}
