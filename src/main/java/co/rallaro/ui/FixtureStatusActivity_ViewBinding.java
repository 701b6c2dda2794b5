/*
 * Wires every view field of a FixtureStatusActivity to its view in a layout and later clears those
 * fields. The constructor looks up each id under a root view, checks it against the field's type
 * and stores it straight into the activity's fields. unbind then sets all the same fields to null
 * and drops the held activity. The two steps share only the target reference, so unbind comes
 * after construction and can succeed only once.
 */
package co.rallaro.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.rallaro.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Implements Unbinder so whoever keeps this object can release all of the activity's view
 * references with one unbind call.
 */
public class FixtureStatusActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; it is non-null from construction until unbind, and
     * null afterwards marks the binding as spent.
     */
    private FixtureStatusActivity target;

    /**
     * Binds against the window's decor view, so the activity's content view must already be in
     * place; otherwise the required lookups below find nothing and throw.
     */
    public FixtureStatusActivity_ViewBinding(FixtureStatusActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Takes an explicit root so the same fields can be bound against any view tree that holds
     * these ids.
     */
    public FixtureStatusActivity_ViewBinding(FixtureStatusActivity target, View source) {
        this.target = target;

        // Each lookup is required: if the id is missing under source or the view has another
        // class, the call throws and the quoted field name appears in that error. A layout without
        // the toolbar id stops construction here, with none of the later fields assigned.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarWrapper = Utils.findRequiredViewAsType(source, R.id.toolbar_wrapper, "field 'toolbarWrapper'", CollapsingToolbarLayout.class);
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", AppBarLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.fixture_status_scroll_view, "field 'scrollView'", ScrollView.class);
        target.nameView = Utils.findRequiredViewAsType(source, R.id.fixture_status_name, "field 'nameView'", TextView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.fixture_status_title, "field 'titleView'", TextView.class);
        target.macAddressView = Utils.findRequiredViewAsType(source, R.id.fixture_status_mac_address, "field 'macAddressView'", TextView.class);
        target.proximityView = Utils.findRequiredViewAsType(source, R.id.fixture_status_proximity, "field 'proximityView'", TextView.class);
        target.rangeView = Utils.findRequiredViewAsType(source, R.id.fixture_status_range, "field 'rangeView'", TextView.class);
        target.bluetoothView = Utils.findRequiredViewAsType(source, R.id.fixture_status_bluetooth, "field 'bluetoothView'", TextView.class);
        target.stateView = Utils.findRequiredViewAsType(source, R.id.fixture_status_state, "field 'stateView'", TextView.class);
        target.currentEventView = Utils.findRequiredViewAsType(source, R.id.fixture_status_current_event, "field 'currentEventView'", TextView.class);
        target.lastDetectedView = Utils.findRequiredViewAsType(source, R.id.fixture_status_last_detected, "field 'lastDetectedView'", TextView.class);
        target.lastResolvedView = Utils.findRequiredViewAsType(source, R.id.fixture_status_last_resolved, "field 'lastResolvedView'", TextView.class);
        target.autoTokenRefreshedView = Utils.findRequiredViewAsType(source, R.id.fixture_status_auto_token_refreshed, "field 'autoTokenRefreshedView'", TextView.class);
        target.autoTokenLifespanView = Utils.findRequiredViewAsType(source, R.id.fixture_status_auto_token_lifespan, "field 'autoTokenLifespanView'", TextView.class);
        target.autoTokenExpiresView = Utils.findRequiredViewAsType(source, R.id.fixture_status_auto_token_expires, "field 'autoTokenExpiresView'", TextView.class);
        target.manTokenLifespanView = Utils.findRequiredViewAsType(source, R.id.fixture_status_man_token_lifespan, "field 'manTokenLifespanView'", TextView.class);
        target.manTokenExpiresView = Utils.findRequiredViewAsType(source, R.id.fixture_status_man_token_expires, "field 'manTokenExpiresView'", TextView.class);
        target.manTokenNotBeforeView = Utils.findRequiredViewAsType(source, R.id.fixture_status_man_token_not_before, "field 'manTokenNotBeforeView'", TextView.class);
        target.softwareVersionView = Utils.findRequiredViewAsType(source, R.id.fixture_status_software_version, "field 'softwareVersionView'", TextView.class);
        target.hardwareVersionView = Utils.findRequiredViewAsType(source, R.id.fixture_status_hardware_version, "field 'hardwareVersionView'", TextView.class);
        target.firmwareVersionView = Utils.findRequiredViewAsType(source, R.id.fixture_status_firmware_version, "field 'firmwareVersionView'", TextView.class);
        target.modelView = Utils.findRequiredViewAsType(source, R.id.fixture_status_model, "field 'modelView'", TextView.class);
        target.rebootCountView = Utils.findRequiredViewAsType(source, R.id.fixture_status_reboot_count, "field 'rebootCountView'", TextView.class);
        target.lastRebootView = Utils.findRequiredViewAsType(source, R.id.fixture_status_last_reboot, "field 'lastRebootView'", TextView.class);
        target.lastRebootReasonView = Utils.findRequiredViewAsType(source, R.id.fixture_status_last_reboot_reason, "field 'lastRebootReasonView'", TextView.class);
        target.uptimeView = Utils.findRequiredViewAsType(source, R.id.fixture_status_uptime, "field 'uptimeView'", TextView.class);
        target.refreshedView = Utils.findRequiredViewAsType(source, R.id.fixture_status_refreshed, "field 'refreshedView'", TextView.class);
        // These two rows are bound as LinearLayout containers rather than text views, so their ids
        // must point at LinearLayout views or the type check fails.
        target.clearAllDataItem = Utils.findRequiredViewAsType(source, R.id.fixture_status_clear_all_data_item, "field 'clearAllDataItem'", LinearLayout.class);
        target.reportAProblemItem = Utils.findRequiredViewAsType(source, R.id.fixture_status_report_a_problem_item, "field 'reportAProblemItem'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copies the target into a local before clearing the field, so the nulling below still
        // reaches the activity while a second unbind call sees null and throws.
        FixtureStatusActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field lets the views be collected while the activity object lives on; any
        // activity code that reads these fields after this point gets null.
        target.toolbar = null;
        target.toolbarWrapper = null;
        target.toolbarLayout = null;
        target.scrollView = null;
        target.nameView = null;
        target.titleView = null;
        target.macAddressView = null;
        target.proximityView = null;
        target.rangeView = null;
        target.bluetoothView = null;
        target.stateView = null;
        target.currentEventView = null;
        target.lastDetectedView = null;
        target.lastResolvedView = null;
        target.autoTokenRefreshedView = null;
        target.autoTokenLifespanView = null;
        target.autoTokenExpiresView = null;
        target.manTokenLifespanView = null;
        target.manTokenExpiresView = null;
        target.manTokenNotBeforeView = null;
        target.softwareVersionView = null;
        target.hardwareVersionView = null;
        target.firmwareVersionView = null;
        target.modelView = null;
        target.rebootCountView = null;
        target.lastRebootView = null;
        target.lastRebootReasonView = null;
        target.uptimeView = null;
        target.refreshedView = null;
        target.clearAllDataItem = null;
        target.reportAProblemItem = null;
    }
}
