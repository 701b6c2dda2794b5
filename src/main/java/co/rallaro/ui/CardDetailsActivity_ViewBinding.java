/*
 * Fills CardDetailsActivity's view fields from a root view and clears them again in unbind. Each
 * lookup pairs a field with a layout id and, except for filter, an expected widget class, among
 * them the custom NetworkBanner and the support SwitchCompat. The constructor sets the same 24
 * fields that unbind nulls, so adding or removing a view means editing both places.
 */
package co.rallaro.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.rallaro.R;
import co.rallaro.ui.controls.NetworkBanner;

import com.google.android.material.appbar.AppBarLayout;

public class CardDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind; null afterwards marks the binding as cleared.
   */
  private CardDetailsActivity target;

  @UiThread
  public CardDetailsActivity_ViewBinding(CardDetailsActivity target) {
    // Uses the decor view so ids anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardDetailsActivity_ViewBinding(CardDetailsActivity target, View source) {
    this.target = target;

    // photo is read from photo_details, not the photo id the acceptance fragment uses, while
    // filter and name share ids with that fragment; each lookup searches only its own source view,
    // so equal ids in different layouts do not clash.
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo_details, "field 'photo'", ImageView.class);
    target.filter = Utils.findRequiredView(source, R.id.photo_filter, "field 'filter'");
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", AppBarLayout.class);
    // list and newDevicesList are two separate ListViews with different ids.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.elevatorSubtitle = Utils.findRequiredViewAsType(source, R.id.card_details_subtitle_elevator, "field 'elevatorSubtitle'", TextView.class);
    target.defaultElevatorLabel = Utils.findRequiredViewAsType(source, R.id.default_elevator_label, "field 'defaultElevatorLabel'", TextView.class);
    target.elevatorMessaging = Utils.findRequiredViewAsType(source, R.id.card_details_elevator_messaging, "field 'elevatorMessaging'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.card_details_subtitle, "field 'subtitle'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.fixtureCountView = Utils.findRequiredViewAsType(source, R.id.fixture_count, "field 'fixtureCountView'", TextView.class);
    // backAction is an ImageView and elevatorHelp an ImageButton; the class argument must match
    // the widget declared in the layout or the lookup fails.
    target.backAction = Utils.findRequiredViewAsType(source, R.id.back_action, "field 'backAction'", ImageView.class);
    target.newDevicesSubtitle = Utils.findRequiredViewAsType(source, R.id.card_details_new_devices_subtitle, "field 'newDevicesSubtitle'", TextView.class);
    target.newDevicesList = Utils.findRequiredViewAsType(source, R.id.new_devices_list, "field 'newDevicesList'", ListView.class);
    target.orgNameView = Utils.findRequiredViewAsType(source, R.id.card_details_organization, "field 'orgNameView'", TextView.class);
    target.orgDetailsItem = Utils.findRequiredViewAsType(source, R.id.card_details_organization_item, "field 'orgDetailsItem'", LinearLayout.class);
    target.elevatorItem = Utils.findRequiredViewAsType(source, R.id.card_details_elevator_item, "field 'elevatorItem'", LinearLayout.class);
    target.elevatorHelp = Utils.findRequiredViewAsType(source, R.id.card_details_elevator_help, "field 'elevatorHelp'", ImageButton.class);
    target.orgDetailsAdminLayout = Utils.findRequiredViewAsType(source, R.id.card_details_organization_admin_layout, "field 'orgDetailsAdminLayout'", LinearLayout.class);
    // enabledSwitch must be a SwitchCompat, and its parent LinearLayout is bound as its own field.
    target.enabledSwitch = Utils.findRequiredViewAsType(source, R.id.card_details_settings_enabled_switch, "field 'enabledSwitch'", SwitchCompat.class);
    target.enabledSwitchParent = Utils.findRequiredViewAsType(source, R.id.card_details_settings_enabled_switch_parent, "field 'enabledSwitchParent'", LinearLayout.class);
    target.orgAddressView = Utils.findRequiredViewAsType(source, R.id.card_details_address, "field 'orgAddressView'", TextView.class);
    // network_banner must be declared in the layout as a NetworkBanner or a subclass of it.
    target.networkBanner = Utils.findRequiredViewAsType(source, R.id.network_banner, "field 'networkBanner'", NetworkBanner.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.helpButton = Utils.findRequiredViewAsType(source, R.id.card_details_help_button, "field 'helpButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardDetailsActivity target = this.target;
    // A second unbind throws IllegalStateException instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the view tree, so any code reading
    // these fields after unbind gets null.
    target.photo = null;
    target.filter = null;
    target.toolbarLayout = null;
    target.list = null;
    target.elevatorSubtitle = null;
    target.defaultElevatorLabel = null;
    target.elevatorMessaging = null;
    target.subtitle = null;
    target.name = null;
    target.fixtureCountView = null;
    target.backAction = null;
    target.newDevicesSubtitle = null;
    target.newDevicesList = null;
    target.orgNameView = null;
    target.orgDetailsItem = null;
    target.elevatorItem = null;
    target.elevatorHelp = null;
    target.orgDetailsAdminLayout = null;
    target.enabledSwitch = null;
    target.enabledSwitchParent = null;
    target.orgAddressView = null;
    target.networkBanner = null;
    target.coordinatorLayout = null;
    target.helpButton = null;
  }
}
