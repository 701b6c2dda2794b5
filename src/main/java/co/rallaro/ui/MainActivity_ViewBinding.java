/*
 * Binds MainActivity's toolbar, hero and layout views to its fields, wires two click handlers, and
 * undoes all of it in unbind. Every lookup is required and its message names the field or method
 * it serves. The two clickable views are also kept here so unbind can detach their listeners.
 * Clicks go through DebouncingOnClickListener to onToolbarLogoClicked and onToolbarCameraClicked.
 */
package co.rallaro.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.rallaro.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

@UiThread
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View viewToolbarLogo;

  private View viewToolbarCamera;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The logo is both a field and a click target, so one lookup serves both and the view is kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.toolbar_logo, "field 'toolbarLogo' and method 'onToolbarLogoClicked'");
    target.toolbarLogo = view;
    viewToolbarLogo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarLogoClicked();
      }
    });
    target.toolbarLogoImage = Utils.findRequiredViewAsType(source, R.id.toolbar_logo_image, "field 'toolbarLogoImage'", ImageView.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", AppBarLayout.class);
    target.toolbarWrapper = Utils.findRequiredViewAsType(source, R.id.toolbar_wrapper, "field 'toolbarWrapper'", CollapsingToolbarLayout.class);
    target.hero = Utils.findRequiredViewAsType(source, R.id.hero, "field 'hero'", ImageView.class);
    target.heroFilter = Utils.findRequiredView(source, R.id.hero_filter, "field 'heroFilter'");
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    // The camera view has no field on MainActivity; it is looked up only to attach its handler.
    view = Utils.findRequiredView(source, R.id.toolbar_camera, "method 'onToolbarCameraClicked'");
    viewToolbarCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarCameraClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target on the first call makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarLogo = null;
    target.toolbarLogoImage = null;
    target.toolbarLayout = null;
    target.toolbarWrapper = null;
    target.hero = null;
    target.heroFilter = null;
    target.coordinatorLayout = null;

    // Listeners go last, after which the binding holds no view references.
    viewToolbarLogo.setOnClickListener(null);
    viewToolbarLogo = null;
    viewToolbarCamera.setOnClickListener(null);
    viewToolbarCamera = null;
  }
}
