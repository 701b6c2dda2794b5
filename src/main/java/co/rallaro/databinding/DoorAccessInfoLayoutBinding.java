/*
 * Wraps door_access_info_layout, a ConstraintLayout tree, and exposes four looked-up child views
 * plus the root itself as public fields. Both inflate overloads end in bind. bind looks the
 * children up in a fixed order and constructs the binding only if each one is present. The first
 * absent id ends the search and is turned into a NullPointerException that names that resource.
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
import co.rallaro.uicomponents.buttons.MediumLoadingButtonWidget;

public final class DoorAccessInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MediumLoadingButtonWidget buttonGoToProfile;

  @NonNull
  public final ImageView doorAccessInfoIcon;

  @NonNull
  public final TextView doorAccessInfoSubtitle;

  @NonNull
  public final TextView doorAccessInfoTitle;

  /**
   * Holds the same object as rootView. It is never looked up by id.
   */
  @NonNull
  public final ConstraintLayout doorAccessStateLayout;

  private DoorAccessInfoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MediumLoadingButtonWidget buttonGoToProfile, @NonNull ImageView doorAccessInfoIcon,
      @NonNull TextView doorAccessInfoSubtitle, @NonNull TextView doorAccessInfoTitle,
      @NonNull ConstraintLayout doorAccessStateLayout) {
    this.rootView = rootView;
    this.buttonGoToProfile = buttonGoToProfile;
    this.doorAccessInfoIcon = doorAccessInfoIcon;
    this.doorAccessInfoSubtitle = doorAccessInfoSubtitle;
    this.doorAccessInfoTitle = doorAccessInfoTitle;
    this.doorAccessStateLayout = doorAccessStateLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoorAccessInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoorAccessInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is handed to the inflater only so the root gets layout params; attaching is done by
    // addView below. Calling with attachToParent true and a null parent therefore throws there.
    View root = inflater.inflate(R.layout.door_access_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoorAccessInfoLayoutBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out with its id for the exception below.
    int id;
    missingId: {
      id = R.id.button_go_to_profile;
      // The generic findViewById casts on assignment, so a view of another type under this id
      // raises ClassCastException rather than taking the missing-id path.
      MediumLoadingButtonWidget buttonGoToProfile = rootView.findViewById(id);
      if (buttonGoToProfile == null) {
        break missingId;
      }

      id = R.id.door_access_info_icon;
      ImageView doorAccessInfoIcon = rootView.findViewById(id);
      if (doorAccessInfoIcon == null) {
        break missingId;
      }

      id = R.id.door_access_info_subtitle;
      TextView doorAccessInfoSubtitle = rootView.findViewById(id);
      if (doorAccessInfoSubtitle == null) {
        break missingId;
      }

      id = R.id.door_access_info_title;
      TextView doorAccessInfoTitle = rootView.findViewById(id);
      if (doorAccessInfoTitle == null) {
        break missingId;
      }

      // The root is taken as this layout without a lookup, so it can never trigger the missing-id
      // exception. A root of any other class fails this cast.
      ConstraintLayout doorAccessStateLayout = (ConstraintLayout) rootView;

      return new DoorAccessInfoLayoutBinding((ConstraintLayout) rootView, buttonGoToProfile,
          doorAccessInfoIcon, doorAccessInfoSubtitle, doorAccessInfoTitle, doorAccessStateLayout);
    }
    // getResourceName turns the failing id into its full package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
