/*
 * Binds first_time_use_step_widget, whose root is itself a FirstTimeUseStepWidget with no child
 * views exposed, so inflating and binding both come down to a single cast of that root.
 */
package co.rallaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.rallaro.R;
import co.rallaro.uicomponents.firsttimeuse.FirstTimeUseStepWidget;

public final class FirstTimeUseStepWidgetBinding implements ViewBinding {
  @NonNull
  private final FirstTimeUseStepWidget rootView;

  private FirstTimeUseStepWidgetBinding(@NonNull FirstTimeUseStepWidget rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FirstTimeUseStepWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static FirstTimeUseStepWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirstTimeUseStepWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; attaching happens through addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.first_time_use_step_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirstTimeUseStepWidgetBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently and leave the binding holding null, so a null root is
    // rejected here before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException. There are no children to search, so no
    // missing-id error can occur.
    return new FirstTimeUseStepWidgetBinding((FirstTimeUseStepWidget) rootView);
  }
}
