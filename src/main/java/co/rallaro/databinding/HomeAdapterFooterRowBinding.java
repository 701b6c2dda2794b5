/*
 * Turns the home_adapter_footer_row layout into a typed reference to its MinimizedPassWidget.
 * inflate builds the tree and passes its root to bind, which finds the widget by id and pairs it
 * with the ConstraintLayout root in an immutable instance.
 */
package co.rallaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.R;
import co.rallaro.uicomponents.passes.MinimizedPassWidget;

public final class HomeAdapterFooterRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MinimizedPassWidget getHelpButton;

  private HomeAdapterFooterRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull MinimizedPassWidget getHelpButton) {
    this.rootView = rootView;
    this.getHelpButton = getHelpButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeAdapterFooterRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeAdapterFooterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the layout root; a null parent with
    // attachToParent true makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.home_adapter_footer_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeAdapterFooterRowBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // This is the only lookup, so any exception below names get_help_button.
    missingId: {
      id = R.id.get_help_button;
      MinimizedPassWidget getHelpButton = rootView.findViewById(id);
      if (getHelpButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new HomeAdapterFooterRowBinding((ConstraintLayout) rootView, getHelpButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
