/*
 * Turns the item_site_info layout into typed references to its name and description TextViews.
 * inflate builds the tree and passes its root to bind, which finds both by id and stores them with
 * the ConstraintLayout root.
 */
package co.rallaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.R;

public final class ItemSiteInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView siteDescription;

  @NonNull
  public final TextView siteName;

  private ItemSiteInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView siteDescription, @NonNull TextView siteName) {
    this.rootView = rootView;
    this.siteDescription = siteDescription;
    this.siteName = siteName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSiteInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSiteInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the layout's root comes back; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_site_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSiteInfoBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // site_description is looked up before site_name, so if both are absent the error names
    // site_description.
    missingId: {
      id = R.id.site_description;
      TextView siteDescription = rootView.findViewById(id);
      if (siteDescription == null) {
        break missingId;
      }

      id = R.id.site_name;
      TextView siteName = rootView.findViewById(id);
      if (siteName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemSiteInfoBinding((ConstraintLayout) rootView, siteDescription, siteName);
    }
    // getResourceName gives the package:type/name text of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
