/*
 * Wraps the dialog_action layout, whose root is a ScrollView, and exposes six of its descendant
 * views as public final fields. Callers either inflate the layout through one of the inflate
 * overloads, which both end in bind, or pass an already inflated tree to bind directly. bind finds
 * every view before it calls the private constructor, so a binding exists only when all six were
 * found; if any is absent, bind throws instead.
 */
package co.rallaro.databinding;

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

import co.rallaro.R;

public final class DialogActionBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton dialogAltButton;

  @NonNull
  public final AppCompatTextView dialogMessage;

  @NonNull
  public final ConstraintLayout dialogParentLayout;

  @NonNull
  public final AppCompatButton dialogPrimaryCtaButton;

  @NonNull
  public final AppCompatTextView dialogTitle;

  @NonNull
  public final AppCompatImageView ivDialog;

  private DialogActionBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton dialogAltButton,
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
    return rootView;
  }

  @NonNull
  public static DialogActionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied. attachToParent must stay false here because there is
    // nothing to add the view to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. Parent is still
    // passed so that the root gets layout params for that container, and the view is added by hand
    // below. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActionBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out with its id for the exception below.
    int id;
    missingId: {
      id = R.id.dialog_alt_button;
      // findViewById searches rootView and its descendants. The result is cast to the declared
      // type on assignment, so a view with this id but of another class throws ClassCastException
      // instead of breaking out.
      AppCompatButton dialogAltButton = rootView.findViewById(id);
      if (dialogAltButton == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      AppCompatTextView dialogMessage = rootView.findViewById(id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_parent_layout;
      ConstraintLayout dialogParentLayout = rootView.findViewById(id);
      if (dialogParentLayout == null) {
        break missingId;
      }

      id = R.id.dialog_primary_cta_button;
      AppCompatButton dialogPrimaryCtaButton = rootView.findViewById(id);
      if (dialogPrimaryCtaButton == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      AppCompatTextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.iv_dialog;
      AppCompatImageView ivDialog = rootView.findViewById(id);
      if (ivDialog == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast throws ClassCastException if the
      // bound tree's root is not a ScrollView.
      return new DialogActionBinding((ScrollView) rootView, dialogAltButton, dialogMessage,
          dialogParentLayout, dialogPrimaryCtaButton, dialogTitle, ivDialog);
    }
    // id still holds the failed lookup, so the message names that view's resource, for example
    // "co.rallaro:id/dialog_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
