/*
 * Gives typed access to the views of the fragment_contextual_door_details layout so callers can
 * reach each one without looking it up again. Either inflate method creates the layout and passes
 * its root to bind. bind resolves every required id under that root, wraps two included
 * sub-layouts in their own binding classes and hands everything to the private constructor. An
 * instance therefore exists only when every listed view was found; otherwise bind throws, naming
 * the first id it could not find. All fields are final and set once, and the object keeps no other
 * state.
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
import co.rallaro.uicomponents.buttons.LargeLoadingButtonWidget;
import co.rallaro.uicomponents.buttons.MediumLoadingButtonWidget;
import co.rallaro.uicomponents.buttons.RefreshButtonWidget;
import co.rallaro.uicomponents.door.DoorAccessStateWidget;

public final class FragmentContextualDoorDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot; bind casts the view it is given to
   * ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerUnlockAvailable;

  @NonNull
  public final ConstraintLayout containerUnlockDenied;

  @NonNull
  public final ConstraintLayout containerUnlockRestricted;

  @NonNull
  public final DoorAccessStateWidget doorAccessStateWidget;

  @NonNull
  public final MediumLoadingButtonWidget doorDeniedDetailsReportButton;

  /**
   * Holds a binding object for the included layout rather than a plain View, so its inner views
   * are reached through this field's own members.
   */
  @NonNull
  public final DoorAccessInfoLayoutBinding doorDeniedInfoLayout;

  @NonNull
  public final LargeLoadingButtonWidget doorDeniedPassAcceptButton;

  @NonNull
  public final ImageView doorDetailCloseImageview;

  @NonNull
  public final View doorDetailHeaderDivider;

  @NonNull
  public final ImageView doorDetailImageview;

  @NonNull
  public final TextView doorDetailNameTextview;

  @NonNull
  public final TextView doorDetailOrgNameTextview;

  @NonNull
  public final RefreshButtonWidget doorDetailRefreshImageview;

  @NonNull
  public final LargeLoadingButtonWidget doorUnlockDetailsMainButton;

  @NonNull
  public final MediumLoadingButtonWidget doorUnlockDetailsReportButton;

  @NonNull
  public final TextView doorUnlockHavingIssueTextview;

  /**
   * Binding for the included tap row, built from the view found under tap_to_unlock_anim_layout.
   */
  @NonNull
  public final LayoutTapReaderRowBinding tapToUnlockAnimLayout;

  @NonNull
  public final TextView tvDeniedHint;

  @NonNull
  public final TextView tvDoorRestrictedInfo;

  @NonNull
  public final TextView tvRestrictedHint;

  /**
   * Private, so bind is the only way to build an instance. Many parameters share a type, such as
   * the TextViews and ImageViews, so a change in argument order here or in bind still compiles but
   * silently wires the wrong views to fields.
   */
  private FragmentContextualDoorDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerUnlockAvailable,
      @NonNull ConstraintLayout containerUnlockDenied,
      @NonNull ConstraintLayout containerUnlockRestricted,
      @NonNull DoorAccessStateWidget doorAccessStateWidget,
      @NonNull MediumLoadingButtonWidget doorDeniedDetailsReportButton,
      @NonNull DoorAccessInfoLayoutBinding doorDeniedInfoLayout,
      @NonNull LargeLoadingButtonWidget doorDeniedPassAcceptButton,
      @NonNull ImageView doorDetailCloseImageview, @NonNull View doorDetailHeaderDivider,
      @NonNull ImageView doorDetailImageview, @NonNull TextView doorDetailNameTextview,
      @NonNull TextView doorDetailOrgNameTextview,
      @NonNull RefreshButtonWidget doorDetailRefreshImageview,
      @NonNull LargeLoadingButtonWidget doorUnlockDetailsMainButton,
      @NonNull MediumLoadingButtonWidget doorUnlockDetailsReportButton,
      @NonNull TextView doorUnlockHavingIssueTextview,
      @NonNull LayoutTapReaderRowBinding tapToUnlockAnimLayout, @NonNull TextView tvDeniedHint,
      @NonNull TextView tvDoorRestrictedInfo, @NonNull TextView tvRestrictedHint) {
    this.rootView = rootView;
    this.containerUnlockAvailable = containerUnlockAvailable;
    this.containerUnlockDenied = containerUnlockDenied;
    this.containerUnlockRestricted = containerUnlockRestricted;
    this.doorAccessStateWidget = doorAccessStateWidget;
    this.doorDeniedDetailsReportButton = doorDeniedDetailsReportButton;
    this.doorDeniedInfoLayout = doorDeniedInfoLayout;
    this.doorDeniedPassAcceptButton = doorDeniedPassAcceptButton;
    this.doorDetailCloseImageview = doorDetailCloseImageview;
    this.doorDetailHeaderDivider = doorDetailHeaderDivider;
    this.doorDetailImageview = doorDetailImageview;
    this.doorDetailNameTextview = doorDetailNameTextview;
    this.doorDetailOrgNameTextview = doorDetailOrgNameTextview;
    this.doorDetailRefreshImageview = doorDetailRefreshImageview;
    this.doorUnlockDetailsMainButton = doorUnlockDetailsMainButton;
    this.doorUnlockDetailsReportButton = doorUnlockDetailsReportButton;
    this.doorUnlockHavingIssueTextview = doorUnlockHavingIssueTextview;
    this.tapToUnlockAnimLayout = tapToUnlockAnimLayout;
    this.tvDeniedHint = tvDeniedHint;
    this.tvDoorRestrictedInfo = tvDoorRestrictedInfo;
    this.tvRestrictedHint = tvRestrictedHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and is never
   * attached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentContextualDoorDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContextualDoorDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams from the root's layout_
    // attributes. attachToRoot stays false so that the inflated root, not the parent, comes back
    // and attaching is decided below.
    View root = inflater.inflate(R.layout.fragment_contextual_door_details, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContextualDoorDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The block's only normal exit is the return at its end, so control falls past it only after a
    // break, with id holding the lookup that failed.
    missingId: {
      id = R.id.container_unlock_available;
      // findViewById searches rootView and its descendants, and the result is cast to the local's
      // type. A view with this id but a different class throws ClassCastException instead of
      // taking the missing-view path.
      ConstraintLayout containerUnlockAvailable = rootView.findViewById(id);
      if (containerUnlockAvailable == null) {
        break missingId;
      }

      id = R.id.container_unlock_denied;
      ConstraintLayout containerUnlockDenied = rootView.findViewById(id);
      if (containerUnlockDenied == null) {
        break missingId;
      }

      id = R.id.container_unlock_restricted;
      ConstraintLayout containerUnlockRestricted = rootView.findViewById(id);
      if (containerUnlockRestricted == null) {
        break missingId;
      }

      id = R.id.door_access_state_widget;
      DoorAccessStateWidget doorAccessStateWidget = rootView.findViewById(id);
      if (doorAccessStateWidget == null) {
        break missingId;
      }

      id = R.id.door_denied_details_report_button;
      MediumLoadingButtonWidget doorDeniedDetailsReportButton = rootView.findViewById(id);
      if (doorDeniedDetailsReportButton == null) {
        break missingId;
      }

      id = R.id.door_denied_info_layout;
      View doorDeniedInfoLayout = rootView.findViewById(id);
      if (doorDeniedInfoLayout == null) {
        break missingId;
      }
      // Wraps the included layout's root in its own binding; any exception that bind throws leaves
      // this method directly, not through the message built below.
      DoorAccessInfoLayoutBinding binddoorDeniedInfoLayout = DoorAccessInfoLayoutBinding.bind(doorDeniedInfoLayout);

      id = R.id.door_denied_pass_accept_button;
      LargeLoadingButtonWidget doorDeniedPassAcceptButton = rootView.findViewById(id);
      if (doorDeniedPassAcceptButton == null) {
        break missingId;
      }

      id = R.id.door_detail_close_imageview;
      ImageView doorDetailCloseImageview = rootView.findViewById(id);
      if (doorDetailCloseImageview == null) {
        break missingId;
      }

      id = R.id.door_detail_header_divider;
      View doorDetailHeaderDivider = rootView.findViewById(id);
      if (doorDetailHeaderDivider == null) {
        break missingId;
      }

      id = R.id.door_detail_imageview;
      ImageView doorDetailImageview = rootView.findViewById(id);
      if (doorDetailImageview == null) {
        break missingId;
      }

      id = R.id.door_detail_name_textview;
      TextView doorDetailNameTextview = rootView.findViewById(id);
      if (doorDetailNameTextview == null) {
        break missingId;
      }

      id = R.id.door_detail_org_name_textview;
      TextView doorDetailOrgNameTextview = rootView.findViewById(id);
      if (doorDetailOrgNameTextview == null) {
        break missingId;
      }

      id = R.id.door_detail_refresh_imageview;
      RefreshButtonWidget doorDetailRefreshImageview = rootView.findViewById(id);
      if (doorDetailRefreshImageview == null) {
        break missingId;
      }

      id = R.id.door_unlock_details_main_button;
      LargeLoadingButtonWidget doorUnlockDetailsMainButton = rootView.findViewById(id);
      if (doorUnlockDetailsMainButton == null) {
        break missingId;
      }

      id = R.id.door_unlock_details_report_button;
      MediumLoadingButtonWidget doorUnlockDetailsReportButton = rootView.findViewById(id);
      if (doorUnlockDetailsReportButton == null) {
        break missingId;
      }

      id = R.id.door_unlock_having_issue_textview;
      TextView doorUnlockHavingIssueTextview = rootView.findViewById(id);
      if (doorUnlockHavingIssueTextview == null) {
        break missingId;
      }

      id = R.id.tap_to_unlock_anim_layout;
      View tapToUnlockAnimLayout = rootView.findViewById(id);
      if (tapToUnlockAnimLayout == null) {
        break missingId;
      }
      // Same wrapping for the tap row include; this local is what the constructor stores in
      // tapToUnlockAnimLayout.
      LayoutTapReaderRowBinding binduiTapCapableLayout = LayoutTapReaderRowBinding.bind(tapToUnlockAnimLayout);

      id = R.id.tv_denied_hint;
      TextView tvDeniedHint = rootView.findViewById(id);
      if (tvDeniedHint == null) {
        break missingId;
      }

      id = R.id.tv_door_restricted_info;
      TextView tvDoorRestrictedInfo = rootView.findViewById(id);
      if (tvDoorRestrictedInfo == null) {
        break missingId;
      }

      id = R.id.tv_restricted_hint;
      TextView tvRestrictedHint = rootView.findViewById(id);
      if (tvRestrictedHint == null) {
        break missingId;
      }

      // The cast runs only after every child lookup has passed, so a layout whose root is not a
      // ConstraintLayout fails here with ClassCastException.
      return new FragmentContextualDoorDetailsBinding((ConstraintLayout) rootView,
          containerUnlockAvailable, containerUnlockDenied, containerUnlockRestricted,
          doorAccessStateWidget, doorDeniedDetailsReportButton, binddoorDeniedInfoLayout,
          doorDeniedPassAcceptButton, doorDetailCloseImageview, doorDetailHeaderDivider,
          doorDetailImageview, doorDetailNameTextview, doorDetailOrgNameTextview,
          doorDetailRefreshImageview, doorUnlockDetailsMainButton, doorUnlockDetailsReportButton,
          doorUnlockHavingIssueTextview, binduiTapCapableLayout, tvDeniedHint, tvDoorRestrictedInfo,
          tvRestrictedHint);
    }
    // getResourceName turns the numeric id into its package:type/entry form, such as something
    // ending in :id/tv_restricted_hint, so the message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Both inflate methods end in bind, so a layout missing any of these views fails at inflate
    // time rather than later on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
