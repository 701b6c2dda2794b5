/*
 * Binds the nine view fields of a CardsAdapter.CardViewHolder to the child views of an inflated
 * card layout, and releases them again. The constructor looks up each view by id under source, and
 * unbind clears the same fields, so both must list the same members.
 */
package co.rallaro.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.rallaro.R;

public class CardsAdapter$CardViewHolder_ViewBinding implements Unbinder {
  private CardsAdapter.CardViewHolder target;

  /**
   * Each lookup throws an exception naming the field if the layout lacks that id, so a card layout
   * missing any of these ids cannot be bound.
   */
  public CardsAdapter$CardViewHolder_ViewBinding(CardsAdapter.CardViewHolder target, View source) {
    this.target = target;

    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.filter = Utils.findRequiredView(source, R.id.photo_filter, "field 'filter'");
    target.fixturesCount = Utils.findRequiredViewAsType(source, R.id.fixture_count, "field 'fixturesCount'", TextView.class);
    target.fixtureContainer = Utils.findRequiredViewAsType(source, R.id.fixture_container, "field 'fixtureContainer'", LinearLayout.class);
    target.fixtureName = Utils.findRequiredViewAsType(source, R.id.fixture_name, "field 'fixtureName'", TextView.class);
    target.fixtureRange = Utils.findRequiredViewAsType(source, R.id.fixture_range, "field 'fixtureRange'", TextView.class);
    target.fixtureUnlock = Utils.findRequiredViewAsType(source, R.id.fixture_unlock, "field 'fixtureUnlock'", Button.class);
    target.fixtureHelp = Utils.findRequiredViewAsType(source, R.id.fixture_help, "field 'fixtureHelp'", TextView.class);
  }

  @Override
  public void unbind() {
    CardsAdapter.CardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind call hits the check above and throws, instead of
    // nulling the fields again.
    this.target = null;

    target.photo = null;
    target.name = null;
    target.filter = null;
    target.fixturesCount = null;
    target.fixtureContainer = null;
    target.fixtureName = null;
    target.fixtureRange = null;
    target.fixtureUnlock = null;
    target.fixtureHelp = null;
  }
}
