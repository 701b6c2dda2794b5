/*
 * Binds the views of the fragment_enter_email_address layout to typed fields. The inflate
 * overloads create the tree and call bind, which finds five child views by id and uses the root
 * itself as enterEmailMainLayout before calling the private constructor. Callers can also bind a
 * tree inflated elsewhere, as long as its root is a ConstraintLayout. Binding stops at the first
 * missing id and throws an exception that names it.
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
import co.rallaro.uicomponents.buttons.LargeLoadingButtonWidget;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentEnterEmailAddressBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same object in enterEmailMainLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LargeLoadingButtonWidget enterEmailAddressActionButton;

  @NonNull
  public final TextView enterEmailAddressDescriptionView;

  @NonNull
  public final TextInputEditText enterEmailAddressEmailInput;

  @NonNull
  public final TextInputLayout enterEmailAddressEmailLayout;

  @NonNull
  public final TextView enterEmailAddressHeadingView;

  /**
   * Always the root itself, since bind assigns it from rootView without a lookup.
   */
  @NonNull
  public final ConstraintLayout enterEmailMainLayout;

  /**
   * Private so that every instance comes from bind with already-checked views.
   */
  private FragmentEnterEmailAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull LargeLoadingButtonWidget enterEmailAddressActionButton,
      @NonNull TextView enterEmailAddressDescriptionView,
      @NonNull TextInputEditText enterEmailAddressEmailInput,
      @NonNull TextInputLayout enterEmailAddressEmailLayout,
      @NonNull TextView enterEmailAddressHeadingView,
      @NonNull ConstraintLayout enterEmailMainLayout) {
    this.rootView = rootView;
    this.enterEmailAddressActionButton = enterEmailAddressActionButton;
    this.enterEmailAddressDescriptionView = enterEmailAddressDescriptionView;
    this.enterEmailAddressEmailInput = enterEmailAddressEmailInput;
    this.enterEmailAddressEmailLayout = enterEmailAddressEmailLayout;
    this.enterEmailAddressHeadingView = enterEmailAddressHeadingView;
    this.enterEmailMainLayout = enterEmailMainLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root detached and without parent-derived layout params.
   */
  @NonNull
  public static FragmentEnterEmailAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterEmailAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params, while still returning the
    // layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_enter_email_address, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the five child ids in alphabetical order of their names and then reuses the root, which
   * must be a ConstraintLayout.
   */
  @NonNull
  public static FragmentEnterEmailAddressBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A failed lookup breaks out with id still holding the failing id. For example, if only
    // enter_email_address_heading_view is absent, four checks pass and the break reports that
    // name.
    missingId: {
      id = R.id.enter_email_address_action_button;
      LargeLoadingButtonWidget enterEmailAddressActionButton = rootView.findViewById(id);
      if (enterEmailAddressActionButton == null) {
        break missingId;
      }

      id = R.id.enter_email_address_description_view;
      TextView enterEmailAddressDescriptionView = rootView.findViewById(id);
      if (enterEmailAddressDescriptionView == null) {
        break missingId;
      }

      id = R.id.enter_email_address_email_input;
      TextInputEditText enterEmailAddressEmailInput = rootView.findViewById(id);
      if (enterEmailAddressEmailInput == null) {
        break missingId;
      }

      id = R.id.enter_email_address_email_layout;
      TextInputLayout enterEmailAddressEmailLayout = rootView.findViewById(id);
      if (enterEmailAddressEmailLayout == null) {
        break missingId;
      }

      id = R.id.enter_email_address_heading_view;
      TextView enterEmailAddressHeadingView = rootView.findViewById(id);
      if (enterEmailAddressHeadingView == null) {
        break missingId;
      }

      // No lookup or null check is needed, since this is the root passed in; a root of another
      // class throws ClassCastException here.
      ConstraintLayout enterEmailMainLayout = (ConstraintLayout) rootView;

      // Reached only when all five lookups found their views.
      return new FragmentEnterEmailAddressBinding((ConstraintLayout) rootView,
          enterEmailAddressActionButton, enterEmailAddressDescriptionView,
          enterEmailAddressEmailInput, enterEmailAddressEmailLayout, enterEmailAddressHeadingView,
          enterEmailMainLayout);
    }
    // Turns the failing int id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
