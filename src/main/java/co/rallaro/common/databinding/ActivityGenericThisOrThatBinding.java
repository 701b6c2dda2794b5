/*
 * Binds the views of the activity_generic_this_or_that layout to typed fields, so callers reach
 * the toolbar, title, two-choice radio group and primary button without looking each one up. Both
 * inflate overloads create the view tree and pass it to bind. bind finds each required view by id
 * and builds the holder only when all six are present; otherwise it throws and names the first id
 * it could not find. The layout root must be a ConstraintLayout, because bind casts it to one.
 */
package co.rallaro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.common.R;
import co.rallaro.uicomponents.buttons.LargeLoadingButtonWidget;

public final class ActivityGenericThisOrThatBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which the ViewBinding interface asks for.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LargeLoadingButtonWidget primaryButton;

  @NonNull
  public final RadioButton primaryRadio;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton secondaryRadio;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private ActivityGenericThisOrThatBinding(@NonNull ConstraintLayout rootView,
      @NonNull LargeLoadingButtonWidget primaryButton, @NonNull RadioButton primaryRadio,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton secondaryRadio,
      @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.primaryRadio = primaryRadio;
    this.radioGroup = radioGroup;
    this.secondaryRadio = secondaryRadio;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenericThisOrThatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenericThisOrThatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here so the parent only supplies layout params; attaching by hand below keeps
    // the returned root as the inflated view rather than the parent.
    View root = inflater.inflate(R.layout.activity_generic_this_or_that, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenericThisOrThatBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path and skips the
    // constructor; only a run that passes all six checks returns.
    missingId: {
      id = R.id.primaryButton;
      LargeLoadingButtonWidget primaryButton = rootView.findViewById(id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.primaryRadio;
      RadioButton primaryRadio = rootView.findViewById(id);
      if (primaryRadio == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.secondaryRadio;
      RadioButton secondaryRadio = rootView.findViewById(id);
      if (secondaryRadio == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ActivityGenericThisOrThatBinding((ConstraintLayout) rootView, primaryButton,
          primaryRadio, radioGroup, secondaryRadio, title, toolbar);
    }
    // Turns the recorded id into its full resource name of the form package:id/entry, so a missing
    // title view yields a message ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
