/*
 * Binds the activity_base layout, whose ConstraintLayout root holds a FrameLayout and a Lottie
 * animation view. inflate builds and optionally attaches the tree. bind then finds both children
 * by ID and throws NullPointerException naming the first missing one.
 */
package co.rallaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.R;

import com.airbnb.lottie.LottieAnimationView;

public final class ActivityBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flBase;

  @NonNull
  public final LottieAnimationView progress;

  private ActivityBaseBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flBase,
      @NonNull LottieAnimationView progress) {
    this.rootView = rootView;
    this.flBase = flBase;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets that parent's layout parameters;
    // addView below needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fl_base;
      FrameLayout flBase = rootView.findViewById(id);
      if (flBase == null) {
        break missingId;
      }

      id = R.id.progress;
      LottieAnimationView progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // Only reached when both views were found; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ActivityBaseBinding((ConstraintLayout) rootView, flBase, progress);
    }
    // id names fl_base if the first lookup failed, otherwise progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
