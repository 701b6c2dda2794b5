/*
 * Finds the permission screen's three cards, their buttons and rationale texts under a root view,
 * stores them in the activity's fields and routes each button's click to the matching activity
 * handler. The clickable views are also held in this binding's own fields, so unbind can detach
 * their listeners after the activity's references are gone. unbind nulls everything and may run
 * only once.
 */
package co.rallaro.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.rallaro.R;

public class PermissionsActivity_ViewBinding implements Unbinder {
  private PermissionsActivity target;

  /**
   * Holds the bluetooth_action view; with the next two fields, these are the only views given
   * listeners here.
   */
  private View view7f09007a;

  private View view7f0901a7;

  private View view7f0901aa;

  public PermissionsActivity_ViewBinding(PermissionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PermissionsActivity_ViewBinding(PermissionsActivity target, View source) {
    this.target = target;

    target.bluetoothView = Utils.findRequiredView(source, R.id.bluetooth_view, "field 'bluetoothView'");
    View view;
    // The lookup and the cast are separate so the same view object can be stored in the field and
    // also given a listener.
    view = Utils.findRequiredView(source, R.id.bluetooth_action, "field 'bluetoothAction' and method 'onBluetoothAction'");
    target.bluetoothAction = Utils.castView(view, R.id.bluetooth_action, "field 'bluetoothAction'", Button.class);
    view7f09007a = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not run the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBluetoothAction();
      }
    });
    target.bluetoothRationale = Utils.findRequiredViewAsType(source, R.id.bluetooth_rationale, "field 'bluetoothRationale'", TextView.class);
    target.locationView = Utils.findRequiredView(source, R.id.location_view, "field 'locationView'");
    view = Utils.findRequiredView(source, R.id.location_action, "field 'locationAction' and method 'onLocationAction'");
    target.locationAction = Utils.castView(view, R.id.location_action, "field 'locationAction'", Button.class);
    view7f0901a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationAction();
      }
    });
    target.locationServicesView = Utils.findRequiredView(source, R.id.location_services_view, "field 'locationServicesView'");
    view = Utils.findRequiredView(source, R.id.location_services_action, "field 'locationServicesAction' and method 'onLocationServicesAction'");
    target.locationServicesAction = Utils.castView(view, R.id.location_services_action, "field 'locationServicesAction'", Button.class);
    view7f0901aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationServicesAction();
      }
    });
    target.locationServicesRationale = Utils.findRequiredViewAsType(source, R.id.location_services_rationale, "field 'locationServicesRationale'", TextView.class);
  }

  @Override
  public void unbind() {
    PermissionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bluetoothView = null;
    target.bluetoothAction = null;
    target.bluetoothRationale = null;
    target.locationView = null;
    target.locationAction = null;
    target.locationServicesView = null;
    target.locationServicesAction = null;
    target.locationServicesRationale = null;

    // Listeners are removed through the binding's own references because the activity's fields
    // were nulled just above; this also drops each listener's hold on the activity.
    view7f09007a.setOnClickListener(null);
    view7f09007a = null;
    view7f0901a7.setOnClickListener(null);
    view7f0901a7 = null;
    view7f0901aa.setOnClickListener(null);
    view7f0901aa = null;
  }
}
