/*
 * Wraps the activity_demo_passes layout in an object holding its ConstraintLayout root, a
 * RecyclerView and a title TextView. Both inflate overloads build the tree and hand its root to
 * bind. bind checks both child IDs and throws NullPointerException naming the first absent one, so
 * it never returns a partial binding.
 */
package co.rallaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.rallaro.R;

public final class ActivityDemoPassesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView passesList;

  @NonNull
  public final TextView passesTitle;

  private ActivityDemoPassesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView passesList, @NonNull TextView passesTitle) {
    this.rootView = rootView;
    this.passesList = passesList;
    this.passesTitle = passesTitle;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDemoPassesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDemoPassesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is done below, so the view added is
    // exactly the one bound.
    View root = inflater.inflate(R.layout.activity_demo_passes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDemoPassesBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.passes_list;
      RecyclerView passesList = rootView.findViewById(id);
      if (passesList == null) {
        break missingId;
      }

      id = R.id.passes_title;
      TextView passesTitle = rootView.findViewById(id);
      if (passesTitle == null) {
        break missingId;
      }

      // The root cast succeeds only if the layout's top element is a ConstraintLayout. Otherwise
      // it throws ClassCastException rather than the missing-view error.
      return new ActivityDemoPassesBinding((ConstraintLayout) rootView, passesList, passesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
