/*
 * Looks up each view field of FixtureDetailsActivity by id and stores it on the activity, and
 * unbind clears them all. The one-argument constructor searches the whole window, starting from
 * its decor view, while the two-argument one searches under any given root. Each lookup goes
 * through Utils.findRequiredViewAsType, which fails when the id is absent or the view has another
 * type, so the layout must provide every id listed here. After unbind the fields are null and this
 * binding cannot be used again.
 */
package co.rallaro.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.rallaro.R;
import co.rallaro.ui.controls.NetworkBanner;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class FixtureDetailsActivity_ViewBinding implements Unbinder {
  private FixtureDetailsActivity target;

  /**
   * The decor view is the window's top view, so every id in the activity's content is reachable;
   * the activity's content must already be set when this runs.
   */
  public FixtureDetailsActivity_ViewBinding(FixtureDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FixtureDetailsActivity_ViewBinding(FixtureDetailsActivity target, View source) {
    this.target = target;

    // The toolbar fields use the AndroidX Toolbar and Material app bar types, and the class passed
    // for each id must match the widget placed there in the layout.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarWrapper = Utils.findRequiredViewAsType(source, R.id.toolbar_wrapper, "field 'toolbarWrapper'", CollapsingToolbarLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", AppBarLayout.class);
    // The declared class decides the cast; for example, fixture_unlock_button is taken as a
    // LinearLayout, so the view with that id must be a LinearLayout or a subclass of it.
    target.fixtureNameView = Utils.findRequiredViewAsType(source, R.id.fixture_name, "field 'fixtureNameView'", TextView.class);
    target.fixtureUnlockButton = Utils.findRequiredViewAsType(source, R.id.fixture_unlock_button, "field 'fixtureUnlockButton'", LinearLayout.class);
    target.fixtureRange = Utils.findRequiredViewAsType(source, R.id.fixture_range, "field 'fixtureRange'", TextView.class);
    target.fixtureOutOfRangeHint = Utils.findRequiredViewAsType(source, R.id.fixture_out_of_range_hint, "field 'fixtureOutOfRangeHint'", TextView.class);
    target.fixtureUnlockButtonIcon = Utils.findRequiredViewAsType(source, R.id.fixture_unlock_button_icon, "field 'fixtureUnlockButtonIcon'", ImageView.class);
    target.fixtureStatus = Utils.findRequiredViewAsType(source, R.id.fixture_status, "field 'fixtureStatus'", LinearLayout.class);
    target.fixtureState = Utils.findRequiredViewAsType(source, R.id.fixture_state, "field 'fixtureState'", TextView.class);
    // Each section below binds a container, an inner item and its text. Ids and field names differ
    // in places, such as fixture_update_layout bound to fixtureUpdate.
    target.fixtureRegistration = Utils.findRequiredViewAsType(source, R.id.fixture_registration, "field 'fixtureRegistration'", LinearLayout.class);
    target.fixtureRegistrationItem = Utils.findRequiredViewAsType(source, R.id.fixture_registration_item, "field 'fixtureRegistrationItem'", LinearLayout.class);
    target.fixtureRegistrationName = Utils.findRequiredViewAsType(source, R.id.fixture_registration_name, "field 'fixtureRegistrationName'", TextView.class);
    target.fixtureSettings = Utils.findRequiredViewAsType(source, R.id.fixture_settings, "field 'fixtureSettings'", LinearLayout.class);
    target.fixtureSettingsItem = Utils.findRequiredViewAsType(source, R.id.fixture_settings_item, "field 'fixtureSettingsItem'", LinearLayout.class);
    target.fixtureSettingsMessage = Utils.findRequiredViewAsType(source, R.id.fixture_settings_message, "field 'fixtureSettingsMessage'", TextView.class);
    target.fixtureUpdate = Utils.findRequiredViewAsType(source, R.id.fixture_update_layout, "field 'fixtureUpdate'", LinearLayout.class);
    target.fixtureUpdateItem = Utils.findRequiredViewAsType(source, R.id.fixture_update_item, "field 'fixtureUpdateItem'", LinearLayout.class);
    target.fixtureUpdateMessage = Utils.findRequiredViewAsType(source, R.id.fixture_update_message, "field 'fixtureUpdateMessage'", TextView.class);
    target.fixtureUnlockButtonText = Utils.findRequiredViewAsType(source, R.id.fixture_unlock_button_text, "field 'fixtureUnlockButtonText'", TextView.class);
    // Uses the same network_banner id as the cards screen; each binding finds it only within its
    // own root.
    target.networkBanner = Utils.findRequiredViewAsType(source, R.id.network_banner, "field 'networkBanner'", NetworkBanner.class);
  }

  @Override
  public void unbind() {
    // Copies target into a local before clearing the field, so the nulling below still reaches the
    // activity.
    FixtureDetailsActivity target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the activity no longer holds these views after unbind.
    target.toolbar = null;
    target.toolbarWrapper = null;
    target.toolbarLayout = null;
    target.fixtureNameView = null;
    target.fixtureUnlockButton = null;
    target.fixtureRange = null;
    target.fixtureOutOfRangeHint = null;
    target.fixtureUnlockButtonIcon = null;
    target.fixtureStatus = null;
    target.fixtureState = null;
    target.fixtureRegistration = null;
    target.fixtureRegistrationItem = null;
    target.fixtureRegistrationName = null;
    target.fixtureSettings = null;
    target.fixtureSettingsItem = null;
    target.fixtureSettingsMessage = null;
    target.fixtureUpdate = null;
    target.fixtureUpdateItem = null;
    target.fixtureUpdateMessage = null;
    target.fixtureUnlockButtonText = null;
    target.networkBanner = null;
  }
}
