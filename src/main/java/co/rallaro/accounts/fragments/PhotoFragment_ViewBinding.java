/*
 * Connects PhotoFragment's pick button, and the click handler of its skip button, to views in the
 * inflated layout. ButterKnife.bind in AccountFragment.onViewCreated creates this binding, and
 * unbind detaches both listeners again.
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

public class PhotoFragment_ViewBinding implements Unbinder {
  private PhotoFragment target;

  private View view2131296913;

  private View view2131296770;

  @UiThread
  public PhotoFragment_ViewBinding(final PhotoFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.pick, "field 'pick' and method 'onPick'");
    target.pick = Utils.castView(view, R.id.pick, "field 'pick'", Button.class);
    view2131296770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPick();
      }
    });
    // The skip view is looked up only for its click handler and is not stored on the fragment, so
    // unbind has no field to clear for it.
    view = Utils.findRequiredView(source, R.id.skip, "method 'onSkip'");
    view2131296913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkip();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoFragment target = this.target;
    // A repeated unbind throws IllegalStateException rather than touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pick = null;

    // Both click listeners are removed so the views no longer call into the fragment after its
    // view is destroyed.
    view2131296770.setOnClickListener(null);
    view2131296770 = null;
    view2131296913.setOnClickListener(null);
    view2131296913 = null;
  }
}
