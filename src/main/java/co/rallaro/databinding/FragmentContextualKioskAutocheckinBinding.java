/*
 * Gives typed access to the views of the fragment_contextual_kiosk_autocheckin layout. Both
 * inflate methods create that layout and feed its root to bind. bind looks up each required id
 * under the root in a fixed order and, only if all are present, passes them to the private
 * constructor. A missing id ends the lookups and produces an exception naming that id, so a
 * returned instance always has every field set.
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
import co.rallaro.uicomponents.contextualElements.ContextualRequirementWidget;
import co.rallaro.uicomponents.contextualElements.KioskSharableWidget;
import co.rallaro.uicomponents.contextualcard.AnimationDocumentWidget;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentContextualKioskAutocheckinBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; it comes from casting the view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout autoCheckInComplete;

  @NonNull
  public final TextView checkInCompleteDescription;

  @NonNull
  public final TextView checkInCompleteTitle;

  @NonNull
  public final ConstraintLayout checkInHeaderWrapper;

  @NonNull
  public final TextView checkInKioskName;

  @NonNull
  public final TextView checkInRequiredTitle;

  @NonNull
  public final TextView checkInTitle;

  /**
   * Typed with the circle-image library's view class, so the view under ci_kiosk_photo must be of
   * that class or bind fails on the cast.
   */
  @NonNull
  public final CircleImageView ciKioskPhoto;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final ImageView icCheckInComplete;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ContextualRequirementWidget needsUpdateWidget;

  @NonNull
  public final KioskSharableWidget sharable;

  @NonNull
  public final TextView shareWithUserText;

  @NonNull
  public final ConstraintLayout shareWrapper;

  @NonNull
  public final AnimationDocumentWidget tapKioskDocument;

  /**
   * Reachable only from bind; it stores references without checking them, relying on bind to have
   * rejected nulls.
   */
  private FragmentContextualKioskAutocheckinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout autoCheckInComplete,
      @NonNull TextView checkInCompleteDescription, @NonNull TextView checkInCompleteTitle,
      @NonNull ConstraintLayout checkInHeaderWrapper, @NonNull TextView checkInKioskName,
      @NonNull TextView checkInRequiredTitle, @NonNull TextView checkInTitle,
      @NonNull CircleImageView ciKioskPhoto, @NonNull View headerDivider,
      @NonNull ImageView icCheckInComplete, @NonNull ImageView ivClose,
      @NonNull ContextualRequirementWidget needsUpdateWidget,
      @NonNull KioskSharableWidget sharable, @NonNull TextView shareWithUserText,
      @NonNull ConstraintLayout shareWrapper,
      @NonNull AnimationDocumentWidget tapKioskDocument) {
    this.rootView = rootView;
    this.autoCheckInComplete = autoCheckInComplete;
    this.checkInCompleteDescription = checkInCompleteDescription;
    this.checkInCompleteTitle = checkInCompleteTitle;
    this.checkInHeaderWrapper = checkInHeaderWrapper;
    this.checkInKioskName = checkInKioskName;
    this.checkInRequiredTitle = checkInRequiredTitle;
    this.checkInTitle = checkInTitle;
    this.ciKioskPhoto = ciKioskPhoto;
    this.headerDivider = headerDivider;
    this.icCheckInComplete = icCheckInComplete;
    this.ivClose = ivClose;
    this.needsUpdateWidget = needsUpdateWidget;
    this.sharable = sharable;
    this.shareWithUserText = shareWithUserText;
    this.shareWrapper = shareWrapper;
    this.tapKioskDocument = tapKioskDocument;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is left unattached and without parent-derived LayoutParams.
   */
  @NonNull
  public static FragmentContextualKioskAutocheckinBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContextualKioskAutocheckinBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout_ attributes turn into
    // LayoutParams while returning the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_contextual_kiosk_autocheckin, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContextualKioskAutocheckinBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each lookup sets id before testing for null, so after a break id always names the view that
    // was missing.
    missingId: {
      id = R.id.auto_check_in_complete;
      ConstraintLayout autoCheckInComplete = rootView.findViewById(id);
      if (autoCheckInComplete == null) {
        break missingId;
      }

      id = R.id.check_in_complete_description;
      TextView checkInCompleteDescription = rootView.findViewById(id);
      if (checkInCompleteDescription == null) {
        break missingId;
      }

      id = R.id.check_in_complete_title;
      TextView checkInCompleteTitle = rootView.findViewById(id);
      if (checkInCompleteTitle == null) {
        break missingId;
      }

      id = R.id.check_in_header_wrapper;
      ConstraintLayout checkInHeaderWrapper = rootView.findViewById(id);
      if (checkInHeaderWrapper == null) {
        break missingId;
      }

      id = R.id.check_in_kiosk_name;
      TextView checkInKioskName = rootView.findViewById(id);
      if (checkInKioskName == null) {
        break missingId;
      }

      id = R.id.check_in_required_title;
      TextView checkInRequiredTitle = rootView.findViewById(id);
      if (checkInRequiredTitle == null) {
        break missingId;
      }

      id = R.id.check_in_title;
      TextView checkInTitle = rootView.findViewById(id);
      if (checkInTitle == null) {
        break missingId;
      }

      id = R.id.ci_kiosk_photo;
      // The generic findViewById result is cast to the local's type, so a view with this id but
      // another class throws ClassCastException rather than reaching the missing-id message.
      CircleImageView ciKioskPhoto = rootView.findViewById(id);
      if (ciKioskPhoto == null) {
        break missingId;
      }

      id = R.id.header_divider;
      View headerDivider = rootView.findViewById(id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.ic_check_in_complete;
      ImageView icCheckInComplete = rootView.findViewById(id);
      if (icCheckInComplete == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.needs_update_widget;
      // The requirement widget and the two sharing views below are found the same way as plain
      // views; a missing one stops binding just like a missing TextView.
      ContextualRequirementWidget needsUpdateWidget = rootView.findViewById(id);
      if (needsUpdateWidget == null) {
        break missingId;
      }

      id = R.id.sharable;
      KioskSharableWidget sharable = rootView.findViewById(id);
      if (sharable == null) {
        break missingId;
      }

      id = R.id.share_with_user_text;
      TextView shareWithUserText = rootView.findViewById(id);
      if (shareWithUserText == null) {
        break missingId;
      }

      id = R.id.share_wrapper;
      ConstraintLayout shareWrapper = rootView.findViewById(id);
      if (shareWrapper == null) {
        break missingId;
      }

      id = R.id.tap_kiosk_document;
      AnimationDocumentWidget tapKioskDocument = rootView.findViewById(id);
      if (tapKioskDocument == null) {
        break missingId;
      }

      // The root cast happens only after all sixteen lookups succeed, and a non-ConstraintLayout
      // root fails here.
      return new FragmentContextualKioskAutocheckinBinding((ConstraintLayout) rootView,
          autoCheckInComplete, checkInCompleteDescription, checkInCompleteTitle,
          checkInHeaderWrapper, checkInKioskName, checkInRequiredTitle, checkInTitle, ciKioskPhoto,
          headerDivider, icCheckInComplete, ivClose, needsUpdateWidget, sharable, shareWithUserText,
          shareWrapper, tapKioskDocument);
    }
    // Reached only by a break; the id is turned into its resource name so the message shows a
    // readable package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
