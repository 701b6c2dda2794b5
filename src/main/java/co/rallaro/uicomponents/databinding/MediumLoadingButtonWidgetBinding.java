/*
 * Binds layout medium_loading_button_widget: a ConstraintLayout root, exposed both through
 * getRoot() and as animationLayout, holding an AppCompatButton and a LottieAnimationView. inflate
 * builds the tree, optionally attaches it, and calls bind. bind takes the root without a check,
 * then looks up the button and the animation in that order. It throws a NullPointerException
 * naming the first id not found.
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

public final class MediumLoadingButtonWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root view itself, not a nested layout, so changes made through it affect the whole
   * widget.
   */
  @NonNull
  public final ConstraintLayout animationLayout;

  @NonNull
  public final AppCompatButton loadingActionButtonMedium;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  private MediumLoadingButtonWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout animationLayout,
      @NonNull AppCompatButton loadingActionButtonMedium,
      @NonNull LottieAnimationView loadingAnimation) {
    this.rootView = rootView;
    this.animationLayout = animationLayout;
    this.loadingActionButtonMedium = loadingActionButtonMedium;
    this.loadingAnimation = loadingAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediumLoadingButtonWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediumLoadingButtonWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the inflater from attaching, so the root is added to parent at
    // most once, by the explicit addView below.
    View root = inflater.inflate(R.layout.medium_loading_button_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediumLoadingButtonWidgetBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so the error names the missing one.
    int id;
    missingId: {
      // No lookup is involved, so this step cannot fail for a missing id; a non-ConstraintLayout
      // root throws ClassCastException instead.
      ConstraintLayout animationLayout = (ConstraintLayout) rootView;

      id = R.id.loading_action_button_medium;
      AppCompatButton loadingActionButtonMedium = (AppCompatButton) rootView.findViewById(id);
      if (loadingActionButtonMedium == null) {
        break missingId;
      }

      // findViewById searches only this root's subtree, so a loading_animation view in another
      // widget's tree is never returned here.
      id = R.id.loading_animation;
      LottieAnimationView loadingAnimation = (LottieAnimationView) rootView.findViewById(id);
      if (loadingAnimation == null) {
        break missingId;
      }

      return new MediumLoadingButtonWidgetBinding((ConstraintLayout) rootView, animationLayout,
          loadingActionButtonMedium, loadingAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
