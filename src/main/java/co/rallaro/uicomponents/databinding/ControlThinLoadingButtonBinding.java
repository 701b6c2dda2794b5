/*
 * Gives typed access to control_thin_loading_button, pairing an AppCompatButton with a Lottie
 * animation view under a ConstraintLayout root. bind takes animationLayout from the root and then
 * checks both children by id; inflate only builds the tree and delegates to bind.
 */
package co.rallaro.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.uicomponents.R;

import com.airbnb.lottie.LottieAnimationView;

public final class ControlThinLoadingButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; no child with its own id is looked up for it.
   */
  @NonNull
  public final ConstraintLayout animationLayout;

  @NonNull
  public final AppCompatButton loadingActionButton;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  private ControlThinLoadingButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout animationLayout,
      @NonNull AppCompatButton loadingActionButton,
      @NonNull LottieAnimationView loadingAnimation) {
    this.rootView = rootView;
    this.animationLayout = animationLayout;
    this.loadingActionButton = loadingActionButton;
    this.loadingAnimation = loadingAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlThinLoadingButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is neither given layout params from a parent nor attached; the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlThinLoadingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through addView below rather than the inflater keeps the inflated root as the
    // value passed to bind; true with a null parent fails there.
    View root = inflater.inflate(R.layout.control_thin_loading_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlThinLoadingButtonBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type throws ClassCastException even when both
      // children exist.
      ConstraintLayout animationLayout = (ConstraintLayout) rootView;

      id = R.id.loading_action_button;
      AppCompatButton loadingActionButton = (AppCompatButton) rootView.findViewById(id);
      if (loadingActionButton == null) {
        break missingId;
      }

      id = R.id.loading_animation;
      // Cast to the Lottie library view; a view with this id of another class throws
      // ClassCastException.
      LottieAnimationView loadingAnimation = (LottieAnimationView) rootView.findViewById(id);
      if (loadingAnimation == null) {
        break missingId;
      }

      return new ControlThinLoadingButtonBinding((ConstraintLayout) rootView, animationLayout,
          loadingActionButton, loadingAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
