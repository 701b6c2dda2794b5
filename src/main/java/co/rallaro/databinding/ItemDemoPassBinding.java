/*
 * Turns the item_demo_pass layout into typed references to its title and subtitle TextViews.
 * inflate builds the tree and passes its root to bind, which finds both by id and stores them with
 * the ConstraintLayout root.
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

public final class ItemDemoPassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView passSubtitle;

  @NonNull
  public final TextView passTitle;

  private ItemDemoPassBinding(@NonNull ConstraintLayout rootView, @NonNull TextView passSubtitle,
      @NonNull TextView passTitle) {
    this.rootView = rootView;
    this.passSubtitle = passSubtitle;
    this.passTitle = passTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDemoPassBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDemoPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; parent, when non-null, only sets its layout params,
    // and attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.item_demo_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDemoPassBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // pass_subtitle is tried before pass_title, so when both are missing the message names
    // pass_subtitle.
    missingId: {
      id = R.id.pass_subtitle;
      TextView passSubtitle = rootView.findViewById(id);
      if (passSubtitle == null) {
        break missingId;
      }

      id = R.id.pass_title;
      TextView passTitle = rootView.findViewById(id);
      if (passTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemDemoPassBinding((ConstraintLayout) rootView, passSubtitle, passTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
