/*
 * Binds the identifier settings row, a ConstraintLayout root holding one
 * TwoLinesNavigationPreferenceWidget. inflate builds the tree from the layout and always delegates
 * to bind. bind finds the widget once and returns an immutable holder, or throws, naming the
 * missing entry by resource name.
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
import co.rallaro.uicomponents.preferences.TwoLinesNavigationPreferenceWidget;

public final class SettingsIdentifierRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TwoLinesNavigationPreferenceWidget cvSettingsIdentifierRow;

  private SettingsIdentifierRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TwoLinesNavigationPreferenceWidget cvSettingsIdentifierRow) {
    this.rootView = rootView;
    this.cvSettingsIdentifierRow = cvSettingsIdentifierRow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsIdentifierRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes create no layout parameters, so whoever adds
    // the row must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsIdentifierRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the returned view the row root for bind rather than the parent.
    // attachToParent true then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.settings_identifier_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsIdentifierRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cv_settings_identifier_row;
      // The implicit cast to TwoLinesNavigationPreferenceWidget throws ClassCastException if a
      // view of another class carries this id.
      TwoLinesNavigationPreferenceWidget cvSettingsIdentifierRow = rootView.findViewById(id);
      if (cvSettingsIdentifierRow == null) {
        break missingId;
      }

      // The root is cast without a check, so the layout's root must be a ConstraintLayout.
      return new SettingsIdentifierRowBinding((ConstraintLayout) rootView,
          cvSettingsIdentifierRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing guarantees a returned binding always has its widget set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
