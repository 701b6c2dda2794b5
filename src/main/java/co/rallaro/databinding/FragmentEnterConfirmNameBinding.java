/*
 * Gives typed access to the views of the fragment_enter_confirm_name layout. The inflate overloads
 * create the tree and hand its root to bind, which finds eight child views by id, takes the root
 * itself as photoSourceNameLayout, and passes everything to the private constructor. The root must
 * be a ConstraintLayout, because it is cast twice in bind. If a required id is absent, binding
 * fails with an exception naming it, and no binding is returned.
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
import co.rallaro.uicomponents.buttons.MediumLoadingButtonWidget;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentEnterConfirmNameBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind also stores this same object in photoSourceNameLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LargeLoadingButtonWidget enterNameActionButton;

  @NonNull
  public final TextView enterNameCurrentUser;

  /**
   * Found separately from enterNameFirstNameLayout; bind checks each one by its own id and relies
   * on no nesting between them.
   */
  @NonNull
  public final TextInputEditText enterNameFirstNameInput;

  @NonNull
  public final TextInputLayout enterNameFirstNameLayout;

  @NonNull
  public final TextView enterNameHeadingView;

  @NonNull
  public final TextInputEditText enterNameLastNameInput;

  @NonNull
  public final TextInputLayout enterNameLastNameLayout;

  /**
   * Always the same object as rootView, because bind assigns the root here without a lookup, so
   * this field and getRoot() are interchangeable.
   */
  @NonNull
  public final ConstraintLayout photoSourceNameLayout;

  @NonNull
  public final MediumLoadingButtonWidget returnUserButton;

  /**
   * Only bind calls this, once every looked-up view is known to be non-null.
   */
  private FragmentEnterConfirmNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull LargeLoadingButtonWidget enterNameActionButton,
      @NonNull TextView enterNameCurrentUser, @NonNull TextInputEditText enterNameFirstNameInput,
      @NonNull TextInputLayout enterNameFirstNameLayout, @NonNull TextView enterNameHeadingView,
      @NonNull TextInputEditText enterNameLastNameInput,
      @NonNull TextInputLayout enterNameLastNameLayout,
      @NonNull ConstraintLayout photoSourceNameLayout,
      @NonNull MediumLoadingButtonWidget returnUserButton) {
    this.rootView = rootView;
    this.enterNameActionButton = enterNameActionButton;
    this.enterNameCurrentUser = enterNameCurrentUser;
    this.enterNameFirstNameInput = enterNameFirstNameInput;
    this.enterNameFirstNameLayout = enterNameFirstNameLayout;
    this.enterNameHeadingView = enterNameHeadingView;
    this.enterNameLastNameInput = enterNameLastNameInput;
    this.enterNameLastNameLayout = enterNameLastNameLayout;
    this.photoSourceNameLayout = photoSourceNameLayout;
    this.returnUserButton = returnUserButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent; the caller must add getRoot() to a container.
   */
  @NonNull
  public static FragmentEnterConfirmNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterConfirmNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the root gets layout params, but attach stays false so this returns
    // the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_enter_confirm_name, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the child ids in alphabetical order of their names; the root-level
   * photo_source_name_layout is not looked up, because the root is used directly.
   */
  @NonNull
  public static FragmentEnterConfirmNameBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A failed lookup leaves id on the view that failed and jumps past the block. For example, if
    // enter_name_last_name_input is absent, the five earlier checks pass, then the break leaves id
    // equal to R.id.enter_name_last_name_input.
    missingId: {
      id = R.id.enter_name_action_button;
      LargeLoadingButtonWidget enterNameActionButton = rootView.findViewById(id);
      if (enterNameActionButton == null) {
        break missingId;
      }

      id = R.id.enter_name_current_user;
      TextView enterNameCurrentUser = rootView.findViewById(id);
      if (enterNameCurrentUser == null) {
        break missingId;
      }

      id = R.id.enter_name_first_name_input;
      TextInputEditText enterNameFirstNameInput = rootView.findViewById(id);
      if (enterNameFirstNameInput == null) {
        break missingId;
      }

      id = R.id.enter_name_first_name_layout;
      TextInputLayout enterNameFirstNameLayout = rootView.findViewById(id);
      if (enterNameFirstNameLayout == null) {
        break missingId;
      }

      id = R.id.enter_name_heading_view;
      TextView enterNameHeadingView = rootView.findViewById(id);
      if (enterNameHeadingView == null) {
        break missingId;
      }

      id = R.id.enter_name_last_name_input;
      TextInputEditText enterNameLastNameInput = rootView.findViewById(id);
      if (enterNameLastNameInput == null) {
        break missingId;
      }

      id = R.id.enter_name_last_name_layout;
      TextInputLayout enterNameLastNameLayout = rootView.findViewById(id);
      if (enterNameLastNameLayout == null) {
        break missingId;
      }

      // Needs no null check, since rootView is the bound root itself. A root that is not a
      // ConstraintLayout throws ClassCastException here, before the return_user_button lookup
      // runs.
      ConstraintLayout photoSourceNameLayout = (ConstraintLayout) rootView;

      id = R.id.return_user_button;
      MediumLoadingButtonWidget returnUserButton = rootView.findViewById(id);
      if (returnUserButton == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded.
      return new FragmentEnterConfirmNameBinding((ConstraintLayout) rootView,
          enterNameActionButton, enterNameCurrentUser, enterNameFirstNameInput,
          enterNameFirstNameLayout, enterNameHeadingView, enterNameLastNameInput,
          enterNameLastNameLayout, photoSourceNameLayout, returnUserButton);
    }
    // Turns the failing int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
