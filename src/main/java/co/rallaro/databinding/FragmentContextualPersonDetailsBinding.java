/*
 * Gives typed access to the views of the fragment_contextual_person_details layout. Both inflate
 * overloads create the view tree and delegate to bind, which resolves ten views by id under the
 * root and stores them with the root through the private constructor. bind may also run on a tree
 * inflated elsewhere, as long as its root is a ConstraintLayout holding every required id. If a
 * layout change drops or renames one of those ids, binding fails at once with an exception naming
 * that id, instead of leaving a null field to surface later.
 */
package co.rallaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.R;
import co.rallaro.uicomponents.buttons.LargeLoadingButtonWidget;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentContextualPersonDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier is itself a View, so bind finds and null-checks it like any visible
   * widget.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final CircleImageView ciPeerPhoto;

  @NonNull
  public final ImageView closeImageview;

  /**
   * Declared as plain View, so any view class under R.id.divider satisfies bind; only its absence
   * fails.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout noShareLayout;

  @NonNull
  public final TextView peerName;

  @NonNull
  public final TextView peerNotSharedText;

  @NonNull
  public final LargeLoadingButtonWidget shareButton;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final LinearLayout sharedInfoContainer;

  /**
   * Only bind calls this, after each lookup has returned a non-null view.
   */
  private FragmentContextualPersonDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull CircleImageView ciPeerPhoto,
      @NonNull ImageView closeImageview, @NonNull View divider,
      @NonNull ConstraintLayout noShareLayout, @NonNull TextView peerName,
      @NonNull TextView peerNotSharedText, @NonNull LargeLoadingButtonWidget shareButton,
      @NonNull TextView shareText, @NonNull LinearLayout sharedInfoContainer) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.ciPeerPhoto = ciPeerPhoto;
    this.closeImageview = closeImageview;
    this.divider = divider;
    this.noShareLayout = noShareLayout;
    this.peerName = peerName;
    this.peerNotSharedText = peerNotSharedText;
    this.shareButton = shareButton;
    this.shareText = shareText;
    this.sharedInfoContainer = sharedInfoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no parent-derived layout params, and the caller must add
   * getRoot() to a container itself.
   */
  @NonNull
  public static FragmentContextualPersonDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContextualPersonDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left false so the call returns the
    // layout root itself, which bind needs, and not the parent.
    View root = inflater.inflate(R.layout.fragment_contextual_person_details, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout for the final cast to succeed; each child id is checked in
   * alphabetical order of its name.
   */
  @NonNull
  public static FragmentContextualPersonDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each failed check leaves id set to the id it was looking for and jumps past the block. For
    // example, if close_imageview is absent, barrier and ci_peer_photo are found first, then the
    // break leaves id equal to R.id.close_imageview, and that is the name reported.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.ci_peer_photo;
      CircleImageView ciPeerPhoto = rootView.findViewById(id);
      if (ciPeerPhoto == null) {
        break missingId;
      }

      id = R.id.close_imageview;
      ImageView closeImageview = rootView.findViewById(id);
      if (closeImageview == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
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

      id = R.id.peer_not_shared_text;
      TextView peerNotSharedText = rootView.findViewById(id);
      if (peerNotSharedText == null) {
        break missingId;
      }

      id = R.id.share_button;
      LargeLoadingButtonWidget shareButton = rootView.findViewById(id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.share_text;
      TextView shareText = rootView.findViewById(id);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.shared_info_container;
      LinearLayout sharedInfoContainer = rootView.findViewById(id);
      if (sharedInfoContainer == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeeded.
      return new FragmentContextualPersonDetailsBinding((ConstraintLayout) rootView, barrier,
          ciPeerPhoto, closeImageview, divider, noShareLayout, peerName, peerNotSharedText,
          shareButton, shareText, sharedInfoContainer);
    }
    // Turns the int id into its readable package:type/entry name so the exception names the view
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
