/*
 * Binds the views of FixtureSettingsActivity's layout to fields on that activity, and later clears
 * them again. The constructor looks up each view by its resource id under a root view and stores
 * it, cast to the expected type, in the matching field of the target. unbind sets every one of
 * those fields back to null and drops the target. Binding must happen after the activity's layout
 * is set, and unbind may run only once per binding.
 */
package co.rallaro.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.rallaro.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class FixtureSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields were filled; a null value means unbind has already run.
   */
  private FixtureSettingsActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set,
   * or the required lookups below fail.
   */
  public FixtureSettingsActivity_ViewBinding(FixtureSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup finds a view by id under source and casts it to the given class. A missing view or
   * a view of another type throws, and the quoted text names the field in that error. Assignments
   * are independent, so if one lookup fails, the fields before it stay set.
   */
  public FixtureSettingsActivity_ViewBinding(FixtureSettingsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarWrapper = Utils.findRequiredViewAsType(source, R.id.toolbar_wrapper, "field 'toolbarWrapper'", CollapsingToolbarLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", AppBarLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.fixture_settings_scroll_view, "field 'scrollView'", ScrollView.class);
    target.wifiStatus = Utils.findRequiredViewAsType(source, R.id.fixture_settings_wifi_status, "field 'wifiStatus'", TextView.class);
    target.wifiHostStatus = Utils.findRequiredViewAsType(source, R.id.fixture_settings_wifi_host_status, "field 'wifiHostStatus'", TextView.class);
    target.otaStatus = Utils.findRequiredViewAsType(source, R.id.fixture_settings_ota_status, "field 'otaStatus'", TextView.class);
    target.editWifiSettingsItem = Utils.findRequiredViewAsType(source, R.id.fixture_settings_edit_wifi_settings_item, "field 'editWifiSettingsItem'", LinearLayout.class);
    target.rebootReaderItem = Utils.findRequiredViewAsType(source, R.id.fixture_settings_reboot_reader_item, "field 'rebootReaderItem'", LinearLayout.class);
    target.resetSwItem = Utils.findRequiredViewAsType(source, R.id.fixture_settings_reset_sw_item, "field 'resetSwItem'", LinearLayout.class);
    target.resetFwItem = Utils.findRequiredViewAsType(source, R.id.fixture_settings_reset_fw_item, "field 'resetFwItem'", LinearLayout.class);
    target.readerNameItem = Utils.findRequiredViewAsType(source, R.id.fixture_settings_reader_name_item, "field 'readerNameItem'", LinearLayout.class);
    target.identifyReaderItem = Utils.findRequiredViewAsType(source, R.id.fixture_settings_identify_reader_item, "field 'identifyReaderItem'", LinearLayout.class);
    target.readerName = Utils.findRequiredViewAsType(source, R.id.fixture_settings_reader_name, "field 'readerName'", TextView.class);
    target.rangeTapInButton = Utils.findRequiredViewAsType(source, R.id.fixture_settings_reader_range_tap_in_button, "field 'rangeTapInButton'", Button.class);
    target.rangeHandsFreeButton = Utils.findRequiredViewAsType(source, R.id.fixture_settings_reader_range_hands_free_button, "field 'rangeHandsFreeButton'", Button.class);
    target.rangeBiometricButton = Utils.findRequiredViewAsType(source, R.id.fixture_settings_reader_range_biometric_button, "field 'rangeBiometricButton'", Button.class);
    target.rangeSeekBar = Utils.findRequiredViewAsType(source, R.id.fixture_settings_reader_range_seekbar, "field 'rangeSeekBar'", SeekBar.class);
    target.rangeValue = Utils.findRequiredViewAsType(source, R.id.fixture_settings_reader_range_value, "field 'rangeValue'", TextView.class);
    target.removeReaderItem = Utils.findRequiredViewAsType(source, R.id.fixture_settings_remove_reader_item, "field 'removeReaderItem'", LinearLayout.class);
    target.uploadSwItem = Utils.findRequiredViewAsType(source, R.id.fixture_settings_upload_sw_item, "field 'uploadSwItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before this.target is cleared, so the fields can still be nulled through
    // it. A second call sees null and throws instead of silently doing nothing.
    FixtureSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity from using or holding its views after
    // unbinding.
    target.toolbar = null;
    target.toolbarWrapper = null;
    target.toolbarLayout = null;
    target.scrollView = null;
    target.wifiStatus = null;
    target.wifiHostStatus = null;
    target.otaStatus = null;
    target.editWifiSettingsItem = null;
    target.rebootReaderItem = null;
    target.resetSwItem = null;
    target.resetFwItem = null;
    target.readerNameItem = null;
    target.identifyReaderItem = null;
    target.readerName = null;
    target.rangeTapInButton = null;
    target.rangeHandsFreeButton = null;
    target.rangeBiometricButton = null;
    target.rangeSeekBar = null;
    target.rangeValue = null;
    target.removeReaderItem = null;
    target.uploadSwItem = null;
  }
}
