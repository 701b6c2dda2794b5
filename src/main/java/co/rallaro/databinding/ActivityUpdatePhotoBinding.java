/*
 * Gives typed access to the views of the activity_update_photo layout. inflate builds the view
 * tree and passes its root to bind, which fetches each required child by id. bind either returns a
 * binding that holds those views or throws, naming the first child it could not find. The binding
 * only keeps references and has no other state.
 */
package co.rallaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.R;

public final class ActivityUpdatePhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout updatePhotoActivityLayout;

  @NonNull
  public final FrameLayout updatePhotoContainer;

  private ActivityUpdatePhotoBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout updatePhotoActivityLayout,
      @NonNull FrameLayout updatePhotoContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.updatePhotoActivityLayout = updatePhotoActivityLayout;
    this.updatePhotoContainer = updatePhotoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view itself, while a non-null parent
    // still supplies layout parameters for the root. Attaching happens just below, and only when
    // asked.
    View root = inflater.inflate(R.layout.activity_update_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePhotoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error below can name the missing one.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root itself fills this field, so no lookup is made and id is left as it was. The same
      // object is also stored as rootView.
      ConstraintLayout updatePhotoActivityLayout = (ConstraintLayout) rootView;

      id = R.id.update_photo_container;
      FrameLayout updatePhotoContainer = (FrameLayout) rootView.findViewById(id);
      if (updatePhotoContainer == null) {
        break missingId;
      }

      return new ActivityUpdatePhotoBinding((ConstraintLayout) rootView, toolbar,
          updatePhotoActivityLayout, updatePhotoContainer);
    }
    // Reached only through a break, when id holds the first required view not found. For example,
    // with the toolbar present but the container absent, id is R.id.update_photo_container, and
    // getResourceName turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
