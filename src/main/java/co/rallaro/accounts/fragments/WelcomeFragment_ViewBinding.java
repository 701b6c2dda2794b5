/*
 * Attaches a debouncing click listener to the required sign_in view that calls
 * WelcomeFragment.onSignIn. unbind detaches it and keeps no reference to the fragment.
 */
package co.rallaro.accounts.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.rallaro.R;

public class WelcomeFragment_ViewBinding implements Unbinder {
  private WelcomeFragment target;

  private View signInView;

  public WelcomeFragment_ViewBinding(final WelcomeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sign_in, "method 'onSignIn'");
    signInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignIn();
      }
    });
  }

  @Override
  public void unbind() {
    WelcomeFragment target = this.target;
    // Calling unbind twice throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    signInView.setOnClickListener(null);
    signInView = null;
  }
}
