/*
 * Binds the add-identifier settings row, whose ConstraintLayout root contains an included layout
 * exposed through its own nested binding. inflate builds the tree and passes the root to bind.
 * bind finds the included view and hands it to LayoutSettingsAddIdentifierBinding.bind, so this
 * holder wraps another binding rather than a plain view.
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

public final class SettingsAddIdentifierRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A binding object, not a view. Callers reach the included layout's children through its fields.
   */
  @NonNull
  public final LayoutSettingsAddIdentifierBinding settingsAddIdentifierRow;

  private SettingsAddIdentifierRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutSettingsAddIdentifierBinding settingsAddIdentifierRow) {
    this.rootView = rootView;
    this.settingsAddIdentifierRow = settingsAddIdentifierRow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsAddIdentifierRowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied until the row is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsAddIdentifierRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation ensures bind sees this row's root. Attaching later requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.settings_add_identifier_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsAddIdentifierRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.settings_add_identifier_row;
      // Looked up as a plain View because only the nested binding below needs its concrete type.
      View settingsAddIdentifierRow = rootView.findViewById(id);
      if (settingsAddIdentifierRow == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a found view. Any
      // failure inside it comes from that class, not from the message below.
      LayoutSettingsAddIdentifierBinding binding_settingsAddIdentifierRow = LayoutSettingsAddIdentifierBinding.bind(settingsAddIdentifierRow);

      // The cast assumes the row layout's root is a ConstraintLayout.
      return new SettingsAddIdentifierRowBinding((ConstraintLayout) rootView,
          binding_settingsAddIdentifierRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
