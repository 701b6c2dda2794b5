/*
 * Binds the activity_org_pass_sites layout to typed fields for an AppBarLayout, a RecyclerView,
 * the sitesTitle TextView and a Toolbar, all of them required. inflate produces the tree and bind
 * resolves the four IDs in order. It returns the binding only when all four are found and
 * otherwise throws NullPointerException with the resource name of the first missing one.
 */
package co.rallaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.rallaro.R;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityOrgPassSitesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout blAppbarLayout;

  @NonNull
  public final RecyclerView sitesInfoList;

  @NonNull
  public final TextView sitesTitle;

  @NonNull
  public final Toolbar toolbar;

  private ActivityOrgPassSitesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout blAppbarLayout, @NonNull RecyclerView sitesInfoList,
      @NonNull TextView sitesTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.blAppbarLayout = blAppbarLayout;
    this.sitesInfoList = sitesInfoList;
    this.sitesTitle = sitesTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrgPassSitesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrgPassSitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; with attach false, root is the layout's own
    // ConstraintLayout root, which bind then casts.
    View root = inflater.inflate(R.layout.activity_org_pass_sites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrgPassSitesBinding bind(@NonNull View rootView) {
    int id;
    // For example, with bl_appbar_layout present but sites_info_list absent, the block exits on
    // the second check with id set to R.id.sites_info_list, and sites_title and toolbar are never
    // searched for.
    missingId: {
      id = R.id.bl_appbar_layout;
      AppBarLayout blAppbarLayout = rootView.findViewById(id);
      if (blAppbarLayout == null) {
        break missingId;
      }

      id = R.id.sites_info_list;
      RecyclerView sitesInfoList = rootView.findViewById(id);
      if (sitesInfoList == null) {
        break missingId;
      }

      id = R.id.sites_title;
      TextView sitesTitle = rootView.findViewById(id);
      if (sitesTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if the root element is of another
      // type.
      return new ActivityOrgPassSitesBinding((ConstraintLayout) rootView, blAppbarLayout,
          sitesInfoList, sitesTitle, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
