/*
 * Connects ProfileFragment's done and skip buttons and both name fields to views in the inflated
 * layout, routing debounced clicks to onDone and onSkip. ButterKnife.bind in
 * AccountFragment.onViewCreated constructs this binding. AccountFragment.onDestroyView calls
 * unbind, which clears all four fields and both click listeners.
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

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  private View view2131296482;

  private View view2131296913;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with a message naming the field and method if the layout lacks
    // that view; the button views are kept so their listeners can be removed on unbind.
    view = Utils.findRequiredView(source, R.id.done, "field 'done' and method 'onDone'");
    target.done = Utils.castView(view, R.id.done, "field 'done'", Button.class);
    view2131296482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDone();
      }
    });
    view = Utils.findRequiredView(source, R.id.skip, "field 'skip' and method 'onSkip'");
    target.skip = Utils.castView(view, R.id.skip, "field 'skip'", Button.class);
    view2131296913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkip();
      }
    });
    // The name fields are bound by type and are read by validate and onDone; they carry no click
    // handler.
    target.givenNameInput = Utils.findRequiredViewAsType(source, R.id.input_name_given, "field 'givenNameInput'", TextInputEditText.class);
    target.familyNameInput = Utils.findRequiredViewAsType(source, R.id.input_name_family, "field 'familyNameInput'", TextInputEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // Guards against a second unbind, which AccountFragment avoids by nulling its unbinder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's bound fields are null, so code running after onDestroyView, such
    // as setBusy, must tolerate null views.
    target.done = null;
    target.skip = null;
    target.givenNameInput = null;
    target.familyNameInput = null;

    view2131296482.setOnClickListener(null);
    view2131296482 = null;
    view2131296913.setOnClickListener(null);
    view2131296913 = null;
  }
}
