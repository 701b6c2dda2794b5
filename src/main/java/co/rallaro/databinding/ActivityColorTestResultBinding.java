/*
 * Inflates the screen's layout and finds its views by id. inflate always inflates without
 * attaching and adds the root itself when asked, then hands it to bind. bind looks up
 * barcode_input, color_tos_privacy, confirm_button, dob_input and toolbar in that order. The first
 * one not found stops the lookup and throws with its resource name. If all are found, they are
 * kept in final fields and getRoot returns the root.
 */
package co.rallaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.R;
import co.rallaro.uicomponents.buttons.LargeLoadingButtonWidget;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding for R.layout.activity_color_test_result (the lab test result screen).
 */
public final class ActivityColorTestResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText barcodeInput;

  @NonNull
  public final TextView colorTosPrivacy;

  @NonNull
  public final LargeLoadingButtonWidget confirmButton;

  @NonNull
  public final TextInputEditText dobInput;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way to build a binding, and every field holds a view that was
   * actually found.
   */
  private ActivityColorTestResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText barcodeInput, @NonNull TextView colorTosPrivacy,
      @NonNull LargeLoadingButtonWidget confirmButton, @NonNull TextInputEditText dobInput,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.barcodeInput = barcodeInput;
    this.colorTosPrivacy = colorTosPrivacy;
    this.confirmButton = confirmButton;
    this.dobInput = dobInput;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityColorTestResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent layout to build the root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityColorTestResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view is the layout's own root; attachToParent
    // true then needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_color_test_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityColorTestResultBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Any null lookup breaks out of this block past the return and reaches the throw below.
    missingId: {
      id = R.id.barcode_input;
      TextInputEditText barcodeInput = rootView.findViewById(id);
      if (barcodeInput == null) {
        break missingId;
      }

      id = R.id.color_tos_privacy;
      TextView colorTosPrivacy = rootView.findViewById(id);
      if (colorTosPrivacy == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      LargeLoadingButtonWidget confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.dob_input;
      TextInputEditText dobInput = rootView.findViewById(id);
      if (dobInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityColorTestResultBinding((ConstraintLayout) rootView, barcodeInput,
          colorTosPrivacy, confirmButton, dobInput, toolbar);
    }
    // getResourceName gives the package:type/entry form, for example ending in id/dob_input when
    // dobInput was the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
