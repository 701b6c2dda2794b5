/*
 * Binds the activity_self_report_fragment_container layout to a FrameLayout container, a toolbar
 * and the root ConstraintLayout, which is also exposed as selfreportingActivityLayout. inflate
 * builds the tree and hands it to bind, which checks the two child IDs and throws
 * NullPointerException naming whichever one is absent first.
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

public final class ActivitySelfReportFragmentContainerBinding implements ViewBinding {
  /**
   * Returned by getRoot; selfreportingActivityLayout holds the same reference.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout selfreportingActivityLayout;

  @NonNull
  public final FrameLayout selfreportingContainer;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySelfReportFragmentContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout selfreportingActivityLayout,
      @NonNull FrameLayout selfreportingContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.selfreportingActivityLayout = selfreportingActivityLayout;
    this.selfreportingContainer = selfreportingContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelfReportFragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelfReportFragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here so the layout root is returned; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_self_report_fragment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelfReportFragmentContainerBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break leads to the error path; the only normal exit is the return at
    // its end.
    missingId: {
      // This runs before id is assigned, which is allowed because the line cannot break; every
      // break below follows an assignment to id, so id is always set when used after the block.
      ConstraintLayout selfreportingActivityLayout = (ConstraintLayout) rootView;

      id = R.id.selfreporting_container;
      FrameLayout selfreportingContainer = (FrameLayout) rootView.findViewById(id);
      if (selfreportingContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivitySelfReportFragmentContainerBinding((ConstraintLayout) rootView,
          selfreportingActivityLayout, selfreportingContainer, toolbar);
    }
    // For example, a layout lacking the toolbar passes the container check and breaks with id
    // equal to R.id.toolbar, so the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
