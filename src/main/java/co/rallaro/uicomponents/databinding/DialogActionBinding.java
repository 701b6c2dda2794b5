/*
 * Gives typed access to dialog_action, whose root is a ScrollView with a ConstraintLayout, a
 * title, a message, an image and two buttons in its tree. inflate builds the tree and calls bind,
 * which finds the six children by id in field order, stops at the first null and throws with that
 * view's resource name. Every field is final and non-null once a binding exists.
 */
package co.rallaro.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.uicomponents.R;

public final class DialogActionBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton dialogAltButton;

  @NonNull
  public final AppCompatTextView dialogMessage;

  /**
   * A descendant found by its own id, not the root; getRoot returns the ScrollView instead.
   */
  @NonNull
  public final ConstraintLayout dialogParentLayout;

  @NonNull
  public final AppCompatButton dialogPrimaryCtaButton;

  @NonNull
  public final AppCompatTextView dialogTitle;

  @NonNull
  public final AppCompatImageView ivDialog;

  private DialogActionBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton dialogAltButton,
      @NonNull AppCompatTextView dialogMessage, @NonNull ConstraintLayout dialogParentLayout,
      @NonNull AppCompatButton dialogPrimaryCtaButton, @NonNull AppCompatTextView dialogTitle,
      @NonNull AppCompatImageView ivDialog) {
    this.rootView = rootView;
    this.dialogAltButton = dialogAltButton;
    this.dialogMessage = dialogMessage;
    this.dialogParentLayout = dialogParentLayout;
    this.dialogPrimaryCtaButton = dialogPrimaryCtaButton;
    this.dialogTitle = dialogTitle;
    this.ivDialog = ivDialog;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView, so a caller that wants the inner layout must use dialogParentLayout.
    return rootView;
  }

  @NonNull
  public static DialogActionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent shape layout params; attaching is
    // done by addView below so the inflated root, not the parent, reaches bind. A true flag with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActionBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    // With six lookups, which view is reported depends on order: if dialog_message and iv_dialog
    // are both missing, id still holds dialog_message when the break runs, so that name is thrown.
    missingId: {
      id = R.id.dialog_alt_button;
      AppCompatButton dialogAltButton = (AppCompatButton) rootView.findViewById(id);
      if (dialogAltButton == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      AppCompatTextView dialogMessage = (AppCompatTextView) rootView.findViewById(id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_parent_layout;
      ConstraintLayout dialogParentLayout = (ConstraintLayout) rootView.findViewById(id);
      if (dialogParentLayout == null) {
        break missingId;
      }

      id = R.id.dialog_primary_cta_button;
      AppCompatButton dialogPrimaryCtaButton = (AppCompatButton) rootView.findViewById(id);
      if (dialogPrimaryCtaButton == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      AppCompatTextView dialogTitle = (AppCompatTextView) rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.iv_dialog;
      AppCompatImageView ivDialog = (AppCompatImageView) rootView.findViewById(id);
      if (ivDialog == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a ScrollView.
      return new DialogActionBinding((ScrollView) rootView, dialogAltButton, dialogMessage,
          dialogParentLayout, dialogPrimaryCtaButton, dialogTitle, ivDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
