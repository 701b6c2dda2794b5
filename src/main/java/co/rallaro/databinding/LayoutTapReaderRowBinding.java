/*
 * Gives typed access to the views of the tap-reader row layout. Both inflate overloads build the
 * view tree and pass its root to bind, which looks up the required children once and returns an
 * immutable holder. bind can also be called on a tree inflated elsewhere. The root itself serves
 * as the animation container, so rootView and containerAnimation refer to the same
 * ConstraintLayout.
 */
package co.rallaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.R;

import com.airbnb.lottie.LottieAnimationView;

public final class LayoutTapReaderRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind does not search for this view; it fills the field with the root, so changing it changes
   * the root.
   */
  @NonNull
  public final ConstraintLayout containerAnimation;

  @NonNull
  public final LottieAnimationView tapReaderUnlockAnimation;

  @NonNull
  public final TextView textView;

  private LayoutTapReaderRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerAnimation,
      @NonNull LottieAnimationView tapReaderUnlockAnimation, @NonNull TextView textView) {
    this.rootView = rootView;
    this.containerAnimation = containerAnimation;
    this.tapReaderUnlockAnimation = tapReaderUnlockAnimation;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTapReaderRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTapReaderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the new root rather than the parent; parent
    // only shapes the generated layout parameters. Attaching happens below, and attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_tap_reader_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTapReaderRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one is reported by its resource name.
    int id;
    missingId: {
      // The root is cast before any child is searched, so a root that is not a ConstraintLayout
      // throws ClassCastException here rather than the missing-view error.
      ConstraintLayout containerAnimation = (ConstraintLayout) rootView;

      id = R.id.tap_reader_unlock_animation;
      LottieAnimationView tapReaderUnlockAnimation = rootView.findViewById(id);
      if (tapReaderUnlockAnimation == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new LayoutTapReaderRowBinding((ConstraintLayout) rootView, containerAnimation,
          tapReaderUnlockAnimation, textView);
    }
    // id still holds the identifier of the failed lookup. For example, if the animation view is
    // found but textView is not, the message names the textView entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
