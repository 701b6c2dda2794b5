/*
 * Binds the activity_limited_support_check_in layout to typed fields for its eight required child
 * views. One of them, infoBox, is a ConstraintLayout reached by ID lookup, unlike rootView, which
 * is simply the view passed to bind. inflate builds the tree from the layout and hands the root to
 * bind, which checks each ID in alphabetical order of its name and stops at the first absent one.
 * A returned binding therefore has every field non-null, and getRoot gives back the same view that
 * bind received.
 */
package co.rallaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.R;
import co.rallaro.uicomponents.buttons.MediumLoadingButtonWidget;

public final class ActivityLimitedSupportCheckInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView additionalInfo;

  @NonNull
  public final MediumLoadingButtonWidget helpButton;

  @NonNull
  public final ConstraintLayout infoBox;

  @NonNull
  public final TextView infoTitle;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final Toolbar toolbar;

  private ActivityLimitedSupportCheckInBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView additionalInfo, @NonNull MediumLoadingButtonWidget helpButton,
      @NonNull ConstraintLayout infoBox, @NonNull TextView infoTitle, @NonNull TextView subTitle,
      @NonNull TextView title, @NonNull ImageView titleImage, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.additionalInfo = additionalInfo;
    this.helpButton = helpButton;
    this.infoBox = infoBox;
    this.infoTitle = infoTitle;
    this.subTitle = subTitle;
    this.title = title;
    this.titleImage = titleImage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLimitedSupportCheckInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLimitedSupportCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so that inflate returns the layout root rather than parent. The root is
    // added below instead, and when a parent is given the inflater still uses it to build the
    // root's layout params.
    View root = inflater.inflate(R.layout.activity_limited_support_check_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLimitedSupportCheckInBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup skip the constructor and fall through to the throw,
    // with id still holding the ID that failed.
    missingId: {
      id = R.id.additional_info;
      TextView additionalInfo = rootView.findViewById(id);
      if (additionalInfo == null) {
        break missingId;
      }

      id = R.id.help_button;
      MediumLoadingButtonWidget helpButton = rootView.findViewById(id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.info_box;
      ConstraintLayout infoBox = rootView.findViewById(id);
      if (infoBox == null) {
        break missingId;
      }

      id = R.id.info_title;
      TextView infoTitle = rootView.findViewById(id);
      if (infoTitle == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_image;
      ImageView titleImage = rootView.findViewById(id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // A ClassCastException here means the layout's root element is not a ConstraintLayout.
      return new ActivityLimitedSupportCheckInBinding((ConstraintLayout) rootView, additionalInfo,
          helpButton, infoBox, infoTitle, subTitle, title, titleImage, toolbar);
    }
    // The name has the form package:type/entry, for example "co.rallaro:id/help_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
