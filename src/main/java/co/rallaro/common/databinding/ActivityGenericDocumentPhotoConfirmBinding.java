/*
 * Provides typed handles on the document photo confirm layout: the confirm and retake buttons, a
 * ZoomableImageView, the title and the toolbar. Callers either inflate, which creates the views
 * and then calls bind, or call bind directly on a root that is already inflated. bind looks up the
 * five ids in order. On the first missing one it throws with that id's resource name instead of
 * returning a partial binding.
 */
package co.rallaro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.common.R;
import co.rallaro.uicomponents.buttons.LargeLoadingButtonWidget;
import co.rallaro.uicomponents.images.ZoomableImageView;

public final class ActivityGenericDocumentPhotoConfirmBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LargeLoadingButtonWidget confirmButton;

  public final ZoomableImageView imageContainer;

  public final LargeLoadingButtonWidget retakeButton;

  public final TextView title;

  public final Toolbar toolbar;

  private ActivityGenericDocumentPhotoConfirmBinding(ConstraintLayout rootView,
      LargeLoadingButtonWidget confirmButton,
      ZoomableImageView imageContainer, LargeLoadingButtonWidget retakeButton,
      TextView title, Toolbar toolbar) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.imageContainer = imageContainer;
    this.retakeButton = retakeButton;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityGenericDocumentPhotoConfirmBinding inflate(
      LayoutInflater inflater) {
    // Inflates detached, with no parent; the caller must place getRoot() in a view hierarchy.
    return inflate(inflater, null, false);
  }

  public static ActivityGenericDocumentPhotoConfirmBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, so the returned View is the layout root that bind
    // expects. Attaching follows only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_generic_document_photo_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityGenericDocumentPhotoConfirmBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing one can be reported
    int id;
    missingId: {
      id = R.id.confirmButton;
      LargeLoadingButtonWidget confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      // The variable is typed as ZoomableImageView, so a view with this id of an incompatible type
      // fails with ClassCastException when assigned.
      ZoomableImageView imageContainer = rootView.findViewById(id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.retakeButton;
      LargeLoadingButtonWidget retakeButton = rootView.findViewById(id);
      if (retakeButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Every field has been checked for null before this point, and the root must be a
      // ConstraintLayout for the cast.
      return new ActivityGenericDocumentPhotoConfirmBinding((ConstraintLayout) rootView,
          confirmButton, imageContainer, retakeButton, title, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
