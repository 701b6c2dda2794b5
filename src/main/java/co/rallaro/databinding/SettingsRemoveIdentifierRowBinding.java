/*
 * Binds the remove-identifier settings row, whose only exposed view is its ConstraintLayout root.
 * inflate creates the tree and passes the root to bind. With no children to find, bind only checks
 * the root and wraps it.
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

public final class SettingsRemoveIdentifierRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private SettingsRemoveIdentifierRowBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsRemoveIdentifierRowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsRemoveIdentifierRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view as this row's root. attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.settings_remove_identifier_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsRemoveIdentifierRowBinding bind(@NonNull View rootView) {
    // With no child lookups, the only failure left is a null root, which throws with the parameter
    // name as its message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The unchecked cast requires the root to be a ConstraintLayout, or ClassCastException is
    // thrown.
    return new SettingsRemoveIdentifierRowBinding((ConstraintLayout) rootView);
  }
}
