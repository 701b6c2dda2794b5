/*
 * Binds the fragment_photo_source_selection layout to typed view references. inflate builds the
 * tree and always finishes in bind. bind runs five id lookups in field order and takes one more
 * reference directly from the root. It throws, naming the first absent id, before any binding
 * exists. The private constructor stores the six public fields and the root.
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
import co.rallaro.uicomponents.buttons.LargeLoadingButtonWidget;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentPhotoSourceSelectionBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView photoSourceHeadingTitle;

  /**
   * A CircleImageView from the de.hdodenhof library. The layout must declare that class for bind's
   * assignment to avoid a ClassCastException.
   */
  @NonNull
  public final CircleImageView photoSourceImageview;

  /**
   * Refers to the root view itself, so getRoot and this field return one object.
   */
  @NonNull
  public final ConstraintLayout photoSourceNameLayout;

  /**
   * This button and photoSourceTakeButton share a class, so only their ids keep them apart.
   */
  @NonNull
  public final LargeLoadingButtonWidget photoSourcePickButton;

  @NonNull
  public final LargeLoadingButtonWidget photoSourceTakeButton;

  @NonNull
  public final TextView photoSourceTextBody;

  private FragmentPhotoSourceSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView photoSourceHeadingTitle, @NonNull CircleImageView photoSourceImageview,
      @NonNull ConstraintLayout photoSourceNameLayout,
      @NonNull LargeLoadingButtonWidget photoSourcePickButton,
      @NonNull LargeLoadingButtonWidget photoSourceTakeButton,
      @NonNull TextView photoSourceTextBody) {
    this.rootView = rootView;
    this.photoSourceHeadingTitle = photoSourceHeadingTitle;
    this.photoSourceImageview = photoSourceImageview;
    this.photoSourceNameLayout = photoSourceNameLayout;
    this.photoSourcePickButton = photoSourcePickButton;
    this.photoSourceTakeButton = photoSourceTakeButton;
    this.photoSourceTextBody = photoSourceTextBody;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoSourceSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoSourceSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached only by the addView below, which requires a parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_photo_source_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoSourceSelectionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups stop at the first null. With the heading and body both absent, the heading's id is
      // the one reported.
      id = R.id.photo_source_heading_title;
      TextView photoSourceHeadingTitle = rootView.findViewById(id);
      if (photoSourceHeadingTitle == null) {
        break missingId;
      }

      id = R.id.photo_source_imageview;
      CircleImageView photoSourceImageview = rootView.findViewById(id);
      if (photoSourceImageview == null) {
        break missingId;
      }

      // Not a lookup: it is the root cast, placed between lookups, and it leaves id as the last id
      // that was found.
      ConstraintLayout photoSourceNameLayout = (ConstraintLayout) rootView;

      id = R.id.photo_source_pick_button;
      LargeLoadingButtonWidget photoSourcePickButton = rootView.findViewById(id);
      if (photoSourcePickButton == null) {
        break missingId;
      }

      id = R.id.photo_source_take_button;
      // Reached only after the pick button was found. If both buttons are absent, the pick
      // button's id is reported.
      LargeLoadingButtonWidget photoSourceTakeButton = rootView.findViewById(id);
      if (photoSourceTakeButton == null) {
        break missingId;
      }

      id = R.id.photo_source_text_body;
      TextView photoSourceTextBody = rootView.findViewById(id);
      if (photoSourceTextBody == null) {
        break missingId;
      }

      // rootView goes in twice, once under its own name and once as photoSourceNameLayout. A root
      // of another class throws ClassCastException at the first cast.
      return new FragmentPhotoSourceSelectionBinding((ConstraintLayout) rootView,
          photoSourceHeadingTitle, photoSourceImageview, photoSourceNameLayout,
          photoSourcePickButton, photoSourceTakeButton, photoSourceTextBody);
    }
    // For example, a missing body yields "co.rallaro:id/photo_source_text_body", appended to the
    // fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
