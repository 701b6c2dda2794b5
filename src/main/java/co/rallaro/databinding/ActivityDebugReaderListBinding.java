/*
 * Turns the activity_debug_reader_list layout into an object with typed final fields for its
 * divider, progress bar, recycler and toolbar. inflate builds the view tree and passes its root to
 * bind, which finds each child by ID and constructs the object only when all four exist.
 */
package co.rallaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.rallaro.R;

public final class ActivityDebugReaderListBinding implements ViewBinding {
  /**
   * The private root is exposed through getRoot. bind casts the given view to ConstraintLayout, so
   * a tree with another root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView readerRecycler;

  @NonNull
  public final Toolbar toolbar;

  private ActivityDebugReaderListBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull ProgressBar progress,
      @NonNull RecyclerView readerRecycler, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.divider = divider;
    this.progress = progress;
    this.readerRecycler = readerRecycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugReaderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugReaderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root, which is what bind
    // needs. A given parent only supplies layout params, and attaching happens separately just
    // below.
    View root = inflater.inflate(R.layout.activity_debug_reader_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugReaderListBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return. id still holds the
    // ID just tried, so the lookup order decides which name is reported when several views are
    // missing.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.reader_recycler;
      RecyclerView readerRecycler = rootView.findViewById(id);
      if (readerRecycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityDebugReaderListBinding((ConstraintLayout) rootView, divider, progress,
          readerRecycler, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
