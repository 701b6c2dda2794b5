/*
 * Declares the callbacks account setup fragments use to tell their host about verification,
 * tokens, skipping, sign-in and updated user accounts.
 */
package co.rallaro.accounts.fragments;

import co.rallaro.accounts.UserAccount;
import co.rallaro.sdk.api.Token;

public interface AccountFragmentListener {
    void onVerificationRequested(String email);
    void onToken(String email, Token token);
    void onSkip();
    void onSignIn();
    void onUserUpdated(UserAccount userAccount);
}
