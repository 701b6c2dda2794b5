/*
 * Turns the layout_settings_add_identifier layout into typed references to a
 * MediumLoadingButtonWidget and a TextView. inflate builds the tree and passes its root to bind,
 * which finds both by id and stores them with the ConstraintLayout root. Every lookup must succeed
 * before the private constructor runs, so the public fields are never null.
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
import co.rallaro.uicomponents.buttons.MediumLoadingButtonWidget;

public final class LayoutSettingsAddIdentifierBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MediumLoadingButtonWidget cvAddIdentifier;

  @NonNull
  public final TextView tvIdentifiersText;

  private LayoutSettingsAddIdentifierBinding(@NonNull ConstraintLayout rootView,
      @NonNull MediumLoadingButtonWidget cvAddIdentifier, @NonNull TextView tvIdentifiersText) {
    this.rootView = rootView;
    this.cvAddIdentifier = cvAddIdentifier;
    this.tvIdentifiersText = tvIdentifiersText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingsAddIdentifierBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingsAddIdentifierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root; parent, if given, only
    // shapes layout params, and attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_settings_add_identifier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingsAddIdentifierBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // cv_add_identifier is tried first, so when both views are missing the message names it.
    missingId: {
      id = R.id.cv_add_identifier;
      MediumLoadingButtonWidget cvAddIdentifier = rootView.findViewById(id);
      if (cvAddIdentifier == null) {
        break missingId;
      }

      id = R.id.tv_identifiers_text;
      TextView tvIdentifiersText = rootView.findViewById(id);
      if (tvIdentifiersText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new LayoutSettingsAddIdentifierBinding((ConstraintLayout) rootView, cvAddIdentifier,
          tvIdentifiersText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
