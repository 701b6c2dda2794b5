/*
 * Gives typed access to first_time_use_widget, a ConstraintLayout root holding a title, a message,
 * a skip text, a page indicator image, a Lottie step animation, a top FrameLayout and an action
 * button. inflate builds the tree and calls bind, which finds all seven children by id in field
 * order and throws on the first that is absent. Its fields are final, so a binding keeps pointing
 * at the same views.
 */
package co.rallaro.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.uicomponents.R;

import com.airbnb.lottie.LottieAnimationView;

public final class FirstTimeUseWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as Button, so the layout may use any Button subclass for this id; a non-Button there
   * throws ClassCastException in bind.
   */
  @NonNull
  public final Button actionButton;

  @NonNull
  public final FrameLayout ftuTopContainer;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final ImageView pageIndicatorImageView;

  @NonNull
  public final TextView skipTextView;

  @NonNull
  public final LottieAnimationView stepAnimation;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private: only bind calls it, after every looked-up child is known non-null.
   */
  private FirstTimeUseWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionButton, @NonNull FrameLayout ftuTopContainer,
      @NonNull TextView messageTextView, @NonNull ImageView pageIndicatorImageView,
      @NonNull TextView skipTextView, @NonNull LottieAnimationView stepAnimation,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.ftuTopContainer = ftuTopContainer;
    this.messageTextView = messageTextView;
    this.pageIndicatorImageView = pageIndicatorImageView;
    this.skipTextView = skipTextView;
    this.stepAnimation = stepAnimation;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirstTimeUseWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirstTimeUseWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so bind receives the
    // inflated root rather than the parent; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.first_time_use_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirstTimeUseWidgetBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    // Lookups run alphabetically by field name; for example, with skip_text_view and
    // title_text_view both missing, only skip_text_view is named, since the break happens before
    // title_text_view is tried.
    missingId: {
      id = R.id.action_button;
      Button actionButton = (Button) rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.ftu_top_container;
      FrameLayout ftuTopContainer = (FrameLayout) rootView.findViewById(id);
      if (ftuTopContainer == null) {
        break missingId;
      }

      id = R.id.message_text_view;
      TextView messageTextView = (TextView) rootView.findViewById(id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.page_indicator_image_view;
      ImageView pageIndicatorImageView = (ImageView) rootView.findViewById(id);
      if (pageIndicatorImageView == null) {
        break missingId;
      }

      id = R.id.skip_text_view;
      TextView skipTextView = (TextView) rootView.findViewById(id);
      if (skipTextView == null) {
        break missingId;
      }

      id = R.id.step_animation;
      LottieAnimationView stepAnimation = (LottieAnimationView) rootView.findViewById(id);
      if (stepAnimation == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = (TextView) rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, only after all seven
      // lookups succeed.
      return new FirstTimeUseWidgetBinding((ConstraintLayout) rootView, actionButton,
          ftuTopContainer, messageTextView, pageIndicatorImageView, skipTextView, stepAnimation,
          titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
