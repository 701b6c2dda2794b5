/*
 * Binds the views of the activity_mobile_id_image_viewer layout to typed final fields. inflate
 * loads the layout without attaching it, adds the root to the parent only when asked, and then
 * passes the root to bind. bind looks up seven views by id in a fixed order and builds the binding
 * from them. If any lookup returns null, it throws and names the first missing view's resource.
 */
package co.rallaro.pxmobileid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import co.rallaro.pxmobileid.R;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityMobileIdImageViewerBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppBarLayout blAppbarLayout;

  @NonNull
  public final ConstraintLayout bottom;

  @NonNull
  public final ImageView pagination;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView uploadedInfoText;

  @NonNull
  public final ViewPager viewPagerMain;

  private ActivityMobileIdImageViewerBinding(@NonNull ScrollView rootView,
      @NonNull AppBarLayout blAppbarLayout, @NonNull ConstraintLayout bottom,
      @NonNull ImageView pagination, @NonNull Toolbar toolbar, @NonNull TextView tvTitle,
      @NonNull TextView uploadedInfoText, @NonNull ViewPager viewPagerMain) {
    this.rootView = rootView;
    this.blAppbarLayout = blAppbarLayout;
    this.bottom = bottom;
    this.pagination = pagination;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.uploadedInfoText = uploadedInfoText;
    this.viewPagerMain = viewPagerMain;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMobileIdImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToParent false, so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMobileIdImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the parent only supplies layout parameters; adding the
    // view is done explicitly below. Passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_mobile_id_image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMobileIdImageViewerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each step assigns id before its lookup. A break out of this labelled block therefore leaves
    // id holding the resource id of the view that was missing.
    missingId: {
      id = R.id.bl_appbar_layout;
      AppBarLayout blAppbarLayout = rootView.findViewById(id);
      if (blAppbarLayout == null) {
        break missingId;
      }

      id = R.id.bottom;
      ConstraintLayout bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.pagination;
      ImageView pagination = rootView.findViewById(id);
      if (pagination == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.uploadedInfoText;
      TextView uploadedInfoText = rootView.findViewById(id);
      if (uploadedInfoText == null) {
        break missingId;
      }

      id = R.id.viewPagerMain;
      ViewPager viewPagerMain = rootView.findViewById(id);
      if (viewPagerMain == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ScrollView; any other root type throws
      // ClassCastException here.
      return new ActivityMobileIdImageViewerBinding((ScrollView) rootView, blAppbarLayout, bottom,
          pagination, toolbar, tvTitle, uploadedInfoText, viewPagerMain);
    }
    // Turns the numeric id into its resource name so the exception message identifies the view,
    // for example the entry for R.id.pagination.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
