/*
 * Shows the welcome layout and passes a sign-in tap on to the shared listener's onSignIn.
 */
package co.rallaro.accounts.fragments;

import butterknife.OnClick;

import co.rallaro.R;

public class WelcomeFragment extends AccountFragment {
  @OnClick(R.id.sign_in)
  public void onSignIn() {
    listener.onSignIn();
  }

  @Override
  public int getLayoutId() {
    return R.layout.account_welcome_fragment;
  }
}
