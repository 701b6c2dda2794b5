/*
 * Binds the activity_reader_diagnostic_log layout, a ConstraintLayout root holding a divider, a
 * ListView and a toolbar, to typed fields. inflate passes the new tree to bind, which requires all
 * three children and throws with the first missing id's resource name otherwise.
 */
package co.rallaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.R;

public final class ActivityReaderDiagnosticLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ListView logList;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the three views bind found, with no checks of its own.
   */
  private ActivityReaderDiagnosticLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull ListView logList, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.divider = divider;
    this.logList = logList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReaderDiagnosticLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReaderDiagnosticLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned root is the ConstraintLayout itself, which
    // bind casts.
    View root = inflater.inflate(R.layout.activity_reader_diagnostic_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReaderDiagnosticLogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // The id name is written log_List with a capital L, so the layout must use exactly that
      // spelling or this lookup returns null.
      id = R.id.log_List;
      ListView logList = rootView.findViewById(id);
      if (logList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivityReaderDiagnosticLogBinding((ConstraintLayout) rootView, divider, logList,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
