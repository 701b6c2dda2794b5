/*
 * Binds the widget_photo_share layout to three final fields: two CircleImageViews, one for a peer
 * photo and one for the user's, and an ImageView named line, all under a ConstraintLayout root.
 * inflate creates the tree and hands it to bind. bind fills the fields by ID lookup or throws,
 * naming the first missing view.
 */
package co.rallaro.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.uicomponents.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class WidgetPhotoShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ciPeerPhoto;

  @NonNull
  public final CircleImageView ciUserPhoto;

  @NonNull
  public final ImageView line;

  private WidgetPhotoShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ciPeerPhoto, @NonNull CircleImageView ciUserPhoto,
      @NonNull ImageView line) {
    this.rootView = rootView;
    this.ciPeerPhoto = ciPeerPhoto;
    this.ciUserPhoto = ciUserPhoto;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPhotoShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetPhotoShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. When attachToParent is true the root is added
    // manually, and parent must not be null.
    View root = inflater.inflate(R.layout.widget_photo_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPhotoShareBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Lookups run in the order peer photo, user photo, line. A break leaves id at the one that
    // failed, such as R.id.line if only that view is absent.
    missingId: {
      id = R.id.ci_peer_photo;
      CircleImageView ciPeerPhoto = rootView.findViewById(id);
      if (ciPeerPhoto == null) {
        break missingId;
      }

      id = R.id.ci_user_photo;
      CircleImageView ciUserPhoto = rootView.findViewById(id);
      if (ciUserPhoto == null) {
        break missingId;
      }

      id = R.id.line;
      ImageView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new WidgetPhotoShareBinding((ConstraintLayout) rootView, ciPeerPhoto, ciUserPhoto,
          line);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
