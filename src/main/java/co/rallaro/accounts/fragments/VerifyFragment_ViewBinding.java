/*
 * Connects VerifyFragment's bound fields and click handlers to views found under a source view:
 * the done button, description, code input and resend button. A lookup fails if a required view is
 * missing or has the wrong type. Clicks go through debouncing listeners that call onDone and
 * onResend. unbind clears the fields and listeners and may run only once.
 */
package co.rallaro.accounts.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.rallaro.R;

import com.google.android.material.textfield.TextInputEditText;

public class VerifyFragment_ViewBinding implements Unbinder {
  private VerifyFragment target;

  private View doneView;
  private View resendView;

  public VerifyFragment_ViewBinding(final VerifyFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the done field and its click handler. The view is kept in doneView so
    // that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.done, "field 'done' and method 'onDone'");
    target.done = Utils.castView(view, R.id.done, "field 'done'", Button.class);
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDone();
      }
    });
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.codeInput = Utils.findRequiredViewAsType(source, R.id.input_code, "field 'codeInput'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.resend, "method 'onResend'");
    resendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResend();
      }
    });
  }

  @Override
  public void unbind() {
    VerifyFragment target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.done = null;
    target.description = null;
    target.codeInput = null;

    // Removing the listeners drops the references they hold to the fragment.
    doneView.setOnClickListener(null);
    doneView = null;
    resendView.setOnClickListener(null);
    resendView = null;
  }
}
