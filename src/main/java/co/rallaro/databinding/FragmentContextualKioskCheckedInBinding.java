/*
 * Gives typed access to the views of the fragment_contextual_kiosk_checked_in layout. inflate
 * creates the layout, and bind looks up each required id under the root and, when all twelve are
 * found, builds the object through the private constructor. A missing id stops the lookups and
 * throws with that id's resource name. The fields are final and set once per instance.
 */
package co.rallaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.R;
import co.rallaro.uicomponents.contextualElements.KioskSharableWidget;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentContextualKioskCheckedInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper view, so it is found by id and must be present in the
   * layout like any visible view.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView checkedInText;

  @NonNull
  public final CircleImageView ciPeerPhoto;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icGreenCheck;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout noShareLayout;

  @NonNull
  public final TextView peerName;

  @NonNull
  public final KioskSharableWidget sharedData;

  @NonNull
  public final TextView sharedDescription;

  @NonNull
  public final TextView sharedTitle;

  @NonNull
  public final TextView sharedWithText;

  /**
   * Only bind calls this, after every lookup has returned non-null; the argument order must match
   * the field order used there.
   */
  private FragmentContextualKioskCheckedInBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull TextView checkedInText,
      @NonNull CircleImageView ciPeerPhoto, @NonNull View divider,
      @NonNull ImageView icGreenCheck, @NonNull ImageView ivClose,
      @NonNull ConstraintLayout noShareLayout, @NonNull TextView peerName,
      @NonNull KioskSharableWidget sharedData, @NonNull TextView sharedDescription,
      @NonNull TextView sharedTitle, @NonNull TextView sharedWithText) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.checkedInText = checkedInText;
    this.ciPeerPhoto = ciPeerPhoto;
    this.divider = divider;
    this.icGreenCheck = icGreenCheck;
    this.ivClose = ivClose;
    this.noShareLayout = noShareLayout;
    this.peerName = peerName;
    this.sharedData = sharedData;
    this.sharedDescription = sharedDescription;
    this.sharedTitle = sharedTitle;
    this.sharedWithText = sharedWithText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContextualKioskCheckedInBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContextualKioskCheckedInBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's LayoutParams here; attaching is handled by the
    // check that follows.
    View root = inflater.inflate(R.layout.fragment_contextual_kiosk_checked_in, parent, false);
    // Attaching needs a non-null parent, since addView is called on it with no null check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContextualKioskCheckedInBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Falling past this block happens only through a break, because its sole normal exit is the
    // return.
    missingId: {
      id = R.id.barrier;
      // The lookup includes rootView itself, and the generic result is cast to Barrier, so a
      // different view class under this id throws ClassCastException.
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.checked_in_text;
      TextView checkedInText = rootView.findViewById(id);
      if (checkedInText == null) {
        break missingId;
      }

      id = R.id.ci_peer_photo;
      CircleImageView ciPeerPhoto = rootView.findViewById(id);
      if (ciPeerPhoto == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ic_green_check;
      ImageView icGreenCheck = rootView.findViewById(id);
      if (icGreenCheck == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.no_share_layout;
      ConstraintLayout noShareLayout = rootView.findViewById(id);
      if (noShareLayout == null) {
        break missingId;
      }

      id = R.id.peer_name;
      TextView peerName = rootView.findViewById(id);
      if (peerName == null) {
        break missingId;
      }

      id = R.id.shared_data;
      KioskSharableWidget sharedData = rootView.findViewById(id);
      if (sharedData == null) {
        break missingId;
      }

      id = R.id.shared_description;
      TextView sharedDescription = rootView.findViewById(id);
      if (sharedDescription == null) {
        break missingId;
      }

      id = R.id.shared_title;
      TextView sharedTitle = rootView.findViewById(id);
      if (sharedTitle == null) {
        break missingId;
      }

      id = R.id.shared_with_text;
      TextView sharedWithText = rootView.findViewById(id);
      if (sharedWithText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; this cast is the only check of that, and it runs
      // after all child lookups.
      return new FragmentContextualKioskCheckedInBinding((ConstraintLayout) rootView, barrier,
          checkedInText, ciPeerPhoto, divider, icGreenCheck, ivClose, noShareLayout, peerName,
          sharedData, sharedDescription, sharedTitle, sharedWithText);
    }
    // Converts the failing id to its resource name so the thrown message identifies the view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
