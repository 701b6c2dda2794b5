/*
 * Binds the activity_org_pass_badge layout to typed fields for three required child views:
 * badgeWidget, ivClose and tvMainTitle. inflate builds the tree, and bind checks the IDs
 * badge_widget, iv_close and tv_main_title in that order. Only when all three are present does it
 * build the binding around the ConstraintLayout root.
 */
package co.rallaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.R;
import co.rallaro.uicomponents.cards.DigitalBadgeWidget;

public final class ActivityOrgPassBadgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DigitalBadgeWidget badgeWidget;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvMainTitle;

  private ActivityOrgPassBadgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull DigitalBadgeWidget badgeWidget, @NonNull ImageView ivClose,
      @NonNull TextView tvMainTitle) {
    this.rootView = rootView;
    this.badgeWidget = badgeWidget;
    this.ivClose = ivClose;
    this.tvMainTitle = tvMainTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrgPassBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrgPassBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root, not parent, because attach is false; bind relies on that to cast
    // the root.
    View root = inflater.inflate(R.layout.activity_org_pass_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrgPassBadgeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById searches the whole tree under rootView, so each view may sit at any depth.
      // Its result is cast to the declared type at the assignment, so a view of another type under
      // this ID throws ClassCastException rather than breaking out.
      id = R.id.badge_widget;
      DigitalBadgeWidget badgeWidget = rootView.findViewById(id);
      if (badgeWidget == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_main_title;
      TextView tvMainTitle = rootView.findViewById(id);
      if (tvMainTitle == null) {
        break missingId;
      }

      return new ActivityOrgPassBadgeBinding((ConstraintLayout) rootView, badgeWidget, ivClose,
          tvMainTitle);
    }
    // A missing view surfaces as NullPointerException, for example "Missing required view with ID:
    // co.rallaro:id/iv_close".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
