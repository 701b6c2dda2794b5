/*
 * Looks up the organisation settings screen's toolbar, scroll view, name, photo and address views
 * in a root view and stores them in the activity's fields, then clears those fields again on
 * unbind. The binding keeps its own reference to the activity so that a second unbind can be
 * detected.
 */
package co.rallaro.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.rallaro.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class OrgSettingsActivity_ViewBinding implements Unbinder {
  private OrgSettingsActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or every lookup fails.
   */
  public OrgSettingsActivity_ViewBinding(OrgSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrgSettingsActivity_ViewBinding(OrgSettingsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent or the view is not of the given class; the quoted
    // text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarWrapper = Utils.findRequiredViewAsType(source, R.id.toolbar_wrapper, "field 'toolbarWrapper'", CollapsingToolbarLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", AppBarLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.org_settings_scroll_view, "field 'scrollView'", ScrollView.class);
    target.orgNameView = Utils.findRequiredViewAsType(source, R.id.org_settings_name_view, "field 'orgNameView'", TextView.class);
    target.orgNameItem = Utils.findRequiredViewAsType(source, R.id.org_settings_name_item, "field 'orgNameItem'", LinearLayout.class);
    target.orgPhotoView = Utils.findRequiredViewAsType(source, R.id.org_settings_photo_view, "field 'orgPhotoView'", ImageView.class);
    target.orgPhotoItem = Utils.findRequiredViewAsType(source, R.id.org_settings_photo_item, "field 'orgPhotoItem'", LinearLayout.class);
    target.updateAddressItem = Utils.findRequiredViewAsType(source, R.id.org_settings_update_address_item, "field 'updateAddressItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrgSettingsActivity target = this.target;
    // A second call fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarWrapper = null;
    target.toolbarLayout = null;
    target.scrollView = null;
    target.orgNameView = null;
    target.orgNameItem = null;
    target.orgPhotoView = null;
    target.orgPhotoItem = null;
    target.updateAddressItem = null;
  }
}
