/*
 * Binds layout large_loading_button_widget, whose ConstraintLayout root also serves as
 * animationLayout, together with a Button and a LottieAnimationView found by id. The inflate
 * methods build the tree and delegate to bind. bind checks the button first, then the animation,
 * and throws a NullPointerException naming the first id it cannot find.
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

public final class LargeLoadingButtonWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView: bind assigns the root itself here instead of looking a child up.
   */
  @NonNull
  public final ConstraintLayout animationLayout;

  @NonNull
  public final Button loadingActionButtonLarge;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  private LargeLoadingButtonWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout animationLayout, @NonNull Button loadingActionButtonLarge,
      @NonNull LottieAnimationView loadingAnimation) {
    this.rootView = rootView;
    this.animationLayout = animationLayout;
    this.loadingActionButtonLarge = loadingActionButtonLarge;
    this.loadingAnimation = loadingAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeLoadingButtonWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeLoadingButtonWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.large_loading_button_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeLoadingButtonWidgetBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so the error names the missing one.
    int id;
    missingId: {
      // Taken from the root, not found by id, so it can never cause the missing-view error; a root
      // that is not a ConstraintLayout fails here with ClassCastException before any lookup runs.
      ConstraintLayout animationLayout = (ConstraintLayout) rootView;

      // Button is checked before the animation, so if both are absent the error names
      // loading_action_button_large.
      id = R.id.loading_action_button_large;
      Button loadingActionButtonLarge = (Button) rootView.findViewById(id);
      if (loadingActionButtonLarge == null) {
        break missingId;
      }

      id = R.id.loading_animation;
      LottieAnimationView loadingAnimation = (LottieAnimationView) rootView.findViewById(id);
      if (loadingAnimation == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as animationLayout, so both fields
      // refer to one view.
      return new LargeLoadingButtonWidgetBinding((ConstraintLayout) rootView, animationLayout,
          loadingActionButtonLarge, loadingAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
