/*
 * Binds and releases the five row views of a FixturesAdapter.ViewHolder: the constructor resolves
 * each id under the row view into the holder's fields, and unbind clears them once, throwing on a
 * second call.
 */
package co.rallaro.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.rallaro.R;

public class FixturesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FixturesAdapter.ViewHolder target;

  /**
   * There is only a root-view constructor because a holder has no window, so the inflated row must
   * be passed in.
   */
  public FixturesAdapter$ViewHolder_ViewBinding(FixturesAdapter.ViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.fixture_name, "field 'name'", TextView.class);
    target.range = Utils.findRequiredViewAsType(source, R.id.fixture_range, "field 'range'", TextView.class);
    target.fixtureHelp = Utils.findRequiredViewAsType(source, R.id.fixture_help, "field 'fixtureHelp'", TextView.class);
    // The unlock field is typed Button, so the fixture_unlock view must be a Button or the
    // required lookup throws.
    target.unlock = Utils.findRequiredViewAsType(source, R.id.fixture_unlock, "field 'unlock'", Button.class);
    target.chevron = Utils.findRequiredViewAsType(source, R.id.fixture_chevron, "field 'chevron'", ImageView.class);
  }

  @Override
  public void unbind() {
    FixturesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.range = null;
    target.fixtureHelp = null;
    target.unlock = null;
    target.chevron = null;
  }
}
