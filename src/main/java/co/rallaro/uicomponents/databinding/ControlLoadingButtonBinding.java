/*
 * Holds typed references for the loading button control: a ConstraintLayout root, a Button and a
 * Lottie animation view. bind finds the button and the animation by id under the root and returns
 * the holder, or throws a NullPointerException naming the first one it cannot find. The inflate
 * overloads create the layout and hand it to bind.
 */
package co.rallaro.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.uicomponents.R;

import com.airbnb.lottie.LottieAnimationView;

public final class ControlLoadingButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root; bind assigns it by a cast, not by id.
   */
  @NonNull
  public final ConstraintLayout animationLayout;

  @NonNull
  public final Button loadingActionButton;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  private ControlLoadingButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout animationLayout, @NonNull Button loadingActionButton,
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
  public static ControlLoadingButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlLoadingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout params here. attachToParent true
    // needs a non-null parent for the addView that follows.
    View root = inflater.inflate(R.layout.control_loading_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlLoadingButtonBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // Cast before any id check, so a root that is not a ConstraintLayout throws a
      // ClassCastException before either child is looked up.
      ConstraintLayout animationLayout = (ConstraintLayout) rootView;

      id = R.id.loading_action_button;
      Button loadingActionButton = rootView.findViewById(id);
      if (loadingActionButton == null) {
        break missingId;
      }

      id = R.id.loading_animation;
      LottieAnimationView loadingAnimation = rootView.findViewById(id);
      if (loadingAnimation == null) {
        break missingId;
      }

      return new ControlLoadingButtonBinding((ConstraintLayout) rootView, animationLayout,
          loadingActionButton, loadingAnimation);
    }
    // id is the last value assigned before the break; for example, it is R.id.loading_animation
    // when only the animation view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
