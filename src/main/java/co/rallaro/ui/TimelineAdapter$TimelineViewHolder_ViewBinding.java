/*
 * Connects one timeline row's views to a TimelineViewHolder and detaches them again: the
 * constructor finds each id under the source view and stores it in the holder's fields, and unbind
 * nulls those fields.
 */
package co.rallaro.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.rallaro.R;

public class TimelineAdapter$TimelineViewHolder_ViewBinding implements Unbinder {
  private TimelineAdapter.TimelineViewHolder target;

  @UiThread
  public TimelineAdapter$TimelineViewHolder_ViewBinding(TimelineAdapter.TimelineViewHolder target,
      View source) {
    this.target = target;

    // The lookup throws at bind time if the id is absent from the row layout, so the holder never
    // carries a null view.
    target.targetName = Utils.findRequiredViewAsType(source, R.id.timeline_target_name, "field 'targetName'", TextView.class);
    target.timestamp = Utils.findRequiredViewAsType(source, R.id.timeline_timestamp, "field 'timestamp'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.timeline_description, "field 'description'", TextView.class);
    target.color = Utils.findRequiredView(source, R.id.timeline_item_color, "field 'color'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TimelineAdapter.TimelineViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.targetName = null;
    target.timestamp = null;
    target.description = null;
    target.color = null;
  }
}
