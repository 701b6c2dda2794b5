/*
 * Binds the activity_profile_edit_name layout to typed fields for its app bar, toolbar, header,
 * action button, inner constraint layout, and first- and last-name input fields with their
 * wrapping layouts. inflate creates the view tree and hands it to bind. bind looks up each
 * required child by id in a fixed order and builds the binding only when all of them are present.
 * Otherwise it throws, naming the first missing id. The layout's root must be a CoordinatorLayout,
 * because bind casts it.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.R;
import co.rallaro.uicomponents.buttons.LargeLoadingButtonWidget;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Fields are public, final and set once by the private constructor, which only bind calls.
 */
public final class ActivityProfileEditNameBinding implements ViewBinding {
  /**
   * Exposed through getRoot, typed as CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LargeLoadingButtonWidget profileEditNameActionButton;

  /**
   * Looked up by id like the other children. It is a separate view from the CoordinatorLayout root
   * returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout profileEditNameActivityLayout;

  /**
   * The editable field inside profileEditNameFirstNameLayout. Both are kept so callers can read
   * text from one and set errors or hints on the other.
   */
  @NonNull
  public final TextInputEditText profileEditNameFirstNameInput;

  @NonNull
  public final TextInputLayout profileEditNameFirstNameLayout;

  @NonNull
  public final TextView profileEditNameHeader;

  @NonNull
  public final TextInputEditText profileEditNameLastNameInput;

  @NonNull
  public final TextInputLayout profileEditNameLastNameLayout;

  @NonNull
  public final AppBarLayout profileEditNameToolbarLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Assigns each argument unchanged; bind has already ensured none is null.
   */
  private ActivityProfileEditNameBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LargeLoadingButtonWidget profileEditNameActionButton,
      @NonNull ConstraintLayout profileEditNameActivityLayout,
      @NonNull TextInputEditText profileEditNameFirstNameInput,
      @NonNull TextInputLayout profileEditNameFirstNameLayout,
      @NonNull TextView profileEditNameHeader,
      @NonNull TextInputEditText profileEditNameLastNameInput,
      @NonNull TextInputLayout profileEditNameLastNameLayout,
      @NonNull AppBarLayout profileEditNameToolbarLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.profileEditNameActionButton = profileEditNameActionButton;
    this.profileEditNameActivityLayout = profileEditNameActivityLayout;
    this.profileEditNameFirstNameInput = profileEditNameFirstNameInput;
    this.profileEditNameFirstNameLayout = profileEditNameFirstNameLayout;
    this.profileEditNameHeader = profileEditNameHeader;
    this.profileEditNameLastNameInput = profileEditNameLastNameInput;
    this.profileEditNameLastNameLayout = profileEditNameLastNameLayout;
    this.profileEditNameToolbarLayout = profileEditNameToolbarLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileEditNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving the root free for the caller to
    // add.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since addView is called on it otherwise.
   */
  @NonNull
  public static ActivityProfileEditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the CoordinatorLayout itself, not the parent.
    // The later cast in bind relies on that.
    View root = inflater.inflate(R.layout.activity_profile_edit_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds these ids. Lookups run from rootView down, in the order
   * written, and stop at the first one that returns null.
   */
  @NonNull
  public static ActivityProfileEditNameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.profile_edit_name_action_button;
      LargeLoadingButtonWidget profileEditNameActionButton = rootView.findViewById(id);
      if (profileEditNameActionButton == null) {
        break missingId;
      }

      id = R.id.profile_edit_name_activity_layout;
      ConstraintLayout profileEditNameActivityLayout = rootView.findViewById(id);
      if (profileEditNameActivityLayout == null) {
        break missingId;
      }

      id = R.id.profile_edit_name_first_name_input;
      TextInputEditText profileEditNameFirstNameInput = rootView.findViewById(id);
      if (profileEditNameFirstNameInput == null) {
        break missingId;
      }

      id = R.id.profile_edit_name_first_name_layout;
      TextInputLayout profileEditNameFirstNameLayout = rootView.findViewById(id);
      if (profileEditNameFirstNameLayout == null) {
        break missingId;
      }

      id = R.id.profile_edit_name_header;
      TextView profileEditNameHeader = rootView.findViewById(id);
      if (profileEditNameHeader == null) {
        break missingId;
      }

      id = R.id.profile_edit_name_last_name_input;
      TextInputEditText profileEditNameLastNameInput = rootView.findViewById(id);
      if (profileEditNameLastNameInput == null) {
        break missingId;
      }

      id = R.id.profile_edit_name_last_name_layout;
      TextInputLayout profileEditNameLastNameLayout = rootView.findViewById(id);
      if (profileEditNameLastNameLayout == null) {
        break missingId;
      }

      id = R.id.profile_edit_name_toolbar_layout;
      AppBarLayout profileEditNameToolbarLayout = rootView.findViewById(id);
      if (profileEditNameToolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed. A root that is not a CoordinatorLayout fails
      // here with ClassCastException.
      return new ActivityProfileEditNameBinding((CoordinatorLayout) rootView,
          profileEditNameActionButton, profileEditNameActivityLayout,
          profileEditNameFirstNameInput, profileEditNameFirstNameLayout, profileEditNameHeader,
          profileEditNameLastNameInput, profileEditNameLastNameLayout,
          profileEditNameToolbarLayout, toolbar);
    }
    // Converts the id still held in id into its resource name for the message. Example: if the
    // last-name input is missing and every earlier lookup succeeded, the exception names
    // profile_edit_name_last_name_input. A missing toolbar after it would not be mentioned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
