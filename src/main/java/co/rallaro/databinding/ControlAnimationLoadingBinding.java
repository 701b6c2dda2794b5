/*
 * Gives typed access to the control_animation_loading layout, whose LinearLayoutCompat root holds
 * a Lottie animation view. inflate builds the tree and bind resolves the animation by id, or
 * throws naming it. bind neither starts nor configures the animation; it only hands back
 * references.
 */
package co.rallaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import co.rallaro.R;

import com.airbnb.lottie.LottieAnimationView;

public final class ControlAnimationLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat animationLayout;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  private ControlAnimationLoadingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat animationLayout,
      @NonNull LottieAnimationView loadingAnimation) {
    this.rootView = rootView;
    this.animationLayout = animationLayout;
    this.loadingAnimation = loadingAnimation;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlAnimationLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlAnimationLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done explicitly below rather than by the inflater, which gets parent only for
    // layout parameters.
    View root = inflater.inflate(R.layout.control_animation_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlAnimationLoadingBinding bind(@NonNull View rootView) {
    // The root becomes animationLayout before any lookup, so a root that is not a
    // LinearLayoutCompat fails with ClassCastException first. This field and rootView are the same
    // object.
    LinearLayoutCompat animationLayout = (LinearLayoutCompat) rootView;

    // id holds the view being looked up, so the error below can name the missing one.
    int id;
    missingId: {
      id = R.id.loading_animation;
      // LottieAnimationView comes from the Lottie library, and the cast requires the view with
      // this id to be that class or a subclass of it.
      LottieAnimationView loadingAnimation = (LottieAnimationView) rootView.findViewById(id);
      if (loadingAnimation == null) {
        break missingId;
      }

      return new ControlAnimationLoadingBinding((LinearLayoutCompat) rootView, animationLayout,
          loadingAnimation);
    }
    // Only loading_animation is ever looked up, so a failure here always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
