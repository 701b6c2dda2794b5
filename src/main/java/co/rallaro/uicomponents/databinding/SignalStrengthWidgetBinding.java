/*
 * Binds layout signal_strength_widget, a ConstraintLayout root with four ImageViews whose ids are
 * iv_signal_one through iv_signal_four. The inflate methods build the tree and call bind. bind
 * looks the four views up in the order four, one, three, two, and throws a NullPointerException
 * naming the first id it does not find.
 */
package co.rallaro.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.uicomponents.R;

public final class SignalStrengthWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields and constructor parameters run four, one, three, two, not in numeric order; all four
   * are ImageView, so swapped constructor arguments would still compile but bind the wrong views.
   */
  @NonNull
  public final ImageView ivSignalFour;

  @NonNull
  public final ImageView ivSignalOne;

  @NonNull
  public final ImageView ivSignalThree;

  @NonNull
  public final ImageView ivSignalTwo;

  private SignalStrengthWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSignalFour, @NonNull ImageView ivSignalOne,
      @NonNull ImageView ivSignalThree, @NonNull ImageView ivSignalTwo) {
    this.rootView = rootView;
    this.ivSignalFour = ivSignalFour;
    this.ivSignalOne = ivSignalOne;
    this.ivSignalThree = ivSignalThree;
    this.ivSignalTwo = ivSignalTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignalStrengthWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignalStrengthWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params; attaching happens below only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.signal_strength_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignalStrengthWidgetBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so the error names the missing one.
    int id;
    missingId: {
      // Lookups run four, one, three, two; if both iv_signal_one and iv_signal_two are absent, the
      // error names iv_signal_one because it is checked first.
      id = R.id.iv_signal_four;
      ImageView ivSignalFour = (ImageView) rootView.findViewById(id);
      if (ivSignalFour == null) {
        break missingId;
      }

      id = R.id.iv_signal_one;
      ImageView ivSignalOne = (ImageView) rootView.findViewById(id);
      if (ivSignalOne == null) {
        break missingId;
      }

      id = R.id.iv_signal_three;
      ImageView ivSignalThree = (ImageView) rootView.findViewById(id);
      if (ivSignalThree == null) {
        break missingId;
      }

      id = R.id.iv_signal_two;
      ImageView ivSignalTwo = (ImageView) rootView.findViewById(id);
      if (ivSignalTwo == null) {
        break missingId;
      }

      // Arguments follow the same four, one, three, two order as the constructor's parameters.
      return new SignalStrengthWidgetBinding((ConstraintLayout) rootView, ivSignalFour, ivSignalOne,
          ivSignalThree, ivSignalTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
