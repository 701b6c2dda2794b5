/*
 * Assigns and later clears the five view fields of CardAcceptanceFragment, resolving each id under
 * the root view passed in. Only a constructor taking an explicit root exists, which matches the
 * fragment's bind call on its own inflated view.
 */
package co.rallaro.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.rallaro.R;

public class CardAcceptanceFragment_ViewBinding implements Unbinder {
  private CardAcceptanceFragment target;

  @UiThread
  public CardAcceptanceFragment_ViewBinding(CardAcceptanceFragment target, View source) {
    this.target = target;

    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    // filter is held as a plain View, so it is looked up without a class check.
    target.filter = Utils.findRequiredView(source, R.id.photo_filter, "field 'filter'");
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.acceptButton = Utils.findRequiredViewAsType(source, R.id.accept, "field 'acceptButton'", Button.class);
    target.rejectButton = Utils.findRequiredViewAsType(source, R.id.reject, "field 'rejectButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardAcceptanceFragment target = this.target;
    // A second unbind throws, and the fields are nulled so the fragment holds no views after this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
    target.filter = null;
    target.name = null;
    target.acceptButton = null;
    target.rejectButton = null;
  }
}
