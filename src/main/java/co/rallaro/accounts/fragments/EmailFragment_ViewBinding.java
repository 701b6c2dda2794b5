/*
 * Connects EmailFragment's done button and email field to the views of its inflated layout.
 * ButterKnife.bind in AccountFragment.onViewCreated creates this binding, and
 * AccountFragment.onDestroyView calls unbind.
 */
package co.rallaro.accounts.fragments;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.rallaro.R;

import com.google.android.material.textfield.TextInputEditText;

public class EmailFragment_ViewBinding implements Unbinder {
  private EmailFragment target;

  private View view2131296482;

  @UiThread
  public EmailFragment_ViewBinding(final EmailFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with a message naming the field when the layout lacks the view; the
    // done button reference is kept so its click listener can be removed later.
    view = Utils.findRequiredView(source, R.id.done, "field 'done' and method 'onDone'");
    target.done = Utils.castView(view, R.id.done, "field 'done'", Button.class);
    view2131296482 = view;
    // Debounced clicks call onDone, the same path as the keyboard's done action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDone();
      }
    });
    target.emailInput = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'emailInput'", TextInputEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailFragment target = this.target;
    // A second unbind throws, which is why AccountFragment nulls its unbinder after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.done = null;
    target.emailInput = null;

    view2131296482.setOnClickListener(null);
    view2131296482 = null;
  }
}
