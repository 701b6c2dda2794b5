/*
 * Binds the two text views of the shared elements layout. inflate builds the layout and passes its
 * root to bind, which finds both views by ID and casts the root to ConstraintLayout. It then
 * builds an instance whose fields are all non-null, or throws a NullPointerException naming the
 * first ID it could not find.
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

public final class ActivitySharedElemetsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSharedElementsText;

  @NonNull
  public final TextView tvSharedElementsTitle;

  private ActivitySharedElemetsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvSharedElementsText, @NonNull TextView tvSharedElementsTitle) {
    this.rootView = rootView;
    this.tvSharedElementsText = tvSharedElementsText;
    this.tvSharedElementsTitle = tvSharedElementsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySharedElemetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySharedElemetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams, and attaching is done below, so the returned view
    // is always the layout's root. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_shared_elemets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySharedElemetsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_shared_elements_text;
      TextView tvSharedElementsText = rootView.findViewById(id);
      if (tvSharedElementsText == null) {
        break missingId;
      }

      id = R.id.tv_shared_elements_title;
      TextView tvSharedElementsTitle = rootView.findViewById(id);
      if (tvSharedElementsTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after both lookups
      // have passed.
      return new ActivitySharedElemetsBinding((ConstraintLayout) rootView, tvSharedElementsText,
          tvSharedElementsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
