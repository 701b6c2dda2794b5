/*
 * Binds the get-help layout to typed references for its seventeen required views, including one
 * EditText and three AppCompatSpinner fields. Either inflate method builds the tree from
 * R.layout.activity_get_help and passes the root to bind. bind resolves each id in turn and gives
 * the results to the private constructor. A missing id ends in a NullPointerException carrying the
 * id's resource name, so a returned binding always has every field set.
 */
package co.rallaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.R;
import co.rallaro.uicomponents.buttons.LargeLoadingButtonWidget;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityGetHelpBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the bound root to that class. getRoot returns it with
   * that narrower type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LargeLoadingButtonWidget btAction;

  @NonNull
  public final View dividerAccessIssue;

  @NonNull
  public final View dividerIssueType;

  @NonNull
  public final View dividerReaders;

  @NonNull
  public final EditText etUserInput;

  /**
   * The three spinner fields are declared as AppCompatSpinner, so the layout must use that class
   * or a subclass for these ids. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatSpinner listIssueType;

  @NonNull
  public final AppCompatSpinner listReaderIssue;

  @NonNull
  public final AppCompatSpinner listReaderPick;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarLayout;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvIssueType;

  @NonNull
  public final TextView tvReaderIssue;

  @NonNull
  public final TextView tvReaderPick;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserInput;

  /**
   * Only bind calls this constructor, after every argument has passed its null check.
   */
  private ActivityGetHelpBinding(@NonNull ScrollView rootView,
      @NonNull LargeLoadingButtonWidget btAction, @NonNull View dividerAccessIssue,
      @NonNull View dividerIssueType, @NonNull View dividerReaders, @NonNull EditText etUserInput,
      @NonNull AppCompatSpinner listIssueType, @NonNull AppCompatSpinner listReaderIssue,
      @NonNull AppCompatSpinner listReaderPick, @NonNull ConstraintLayout parentLayout,
      @NonNull Toolbar toolbar, @NonNull AppBarLayout toolbarLayout,
      @NonNull TextView tvDescription, @NonNull TextView tvIssueType,
      @NonNull TextView tvReaderIssue, @NonNull TextView tvReaderPick, @NonNull TextView tvTitle,
      @NonNull TextView tvUserInput) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.dividerAccessIssue = dividerAccessIssue;
    this.dividerIssueType = dividerIssueType;
    this.dividerReaders = dividerReaders;
    this.etUserInput = etUserInput;
    this.listIssueType = listIssueType;
    this.listReaderIssue = listReaderIssue;
    this.listReaderPick = listReaderPick;
    this.parentLayout = parentLayout;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvDescription = tvDescription;
    this.tvIssueType = tvIssueType;
    this.tvReaderIssue = tvReaderIssue;
    this.tvReaderPick = tvReaderPick;
    this.tvTitle = tvTitle;
    this.tvUserInput = tvUserInput;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root keeps no parent LayoutParams until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the call returns the inflated root rather than
    // parent. Attaching is done by hand afterwards when requested.
    View root = inflater.inflate(R.layout.activity_get_help, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's ScrollView root, not a container around it. Lookups would still
   * succeed through a container, but the cast before construction would not.
   */
  @NonNull
  public static ActivityGetHelpBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id at the first required view that is missing.
    int id;
    // A failed check leaves the block with a single break. Success returns from within it, so
    // falling past the block means a view was not found.
    missingId: {
      // Checks run in alphabetical order of the id names, so only the first missing view is
      // reported. If list_issue_type and list_reader_issue were both absent, the message would
      // name list_issue_type.
      id = R.id.bt_action;
      LargeLoadingButtonWidget btAction = rootView.findViewById(id);
      if (btAction == null) {
        break missingId;
      }

      id = R.id.divider_access_issue;
      View dividerAccessIssue = rootView.findViewById(id);
      if (dividerAccessIssue == null) {
        break missingId;
      }

      id = R.id.divider_issue_type;
      View dividerIssueType = rootView.findViewById(id);
      if (dividerIssueType == null) {
        break missingId;
      }

      id = R.id.divider_readers;
      View dividerReaders = rootView.findViewById(id);
      if (dividerReaders == null) {
        break missingId;
      }

      id = R.id.et_user_input;
      EditText etUserInput = rootView.findViewById(id);
      if (etUserInput == null) {
        break missingId;
      }

      id = R.id.list_issue_type;
      AppCompatSpinner listIssueType = rootView.findViewById(id);
      if (listIssueType == null) {
        break missingId;
      }

      id = R.id.list_reader_issue;
      AppCompatSpinner listReaderIssue = rootView.findViewById(id);
      if (listReaderIssue == null) {
        break missingId;
      }

      id = R.id.list_reader_pick;
      AppCompatSpinner listReaderPick = rootView.findViewById(id);
      if (listReaderPick == null) {
        break missingId;
      }

      id = R.id.parent_layout;
      ConstraintLayout parentLayout = rootView.findViewById(id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      AppBarLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_issue_type;
      TextView tvIssueType = rootView.findViewById(id);
      if (tvIssueType == null) {
        break missingId;
      }

      id = R.id.tv_reader_issue;
      TextView tvReaderIssue = rootView.findViewById(id);
      if (tvReaderIssue == null) {
        break missingId;
      }

      id = R.id.tv_reader_pick;
      TextView tvReaderPick = rootView.findViewById(id);
      if (tvReaderPick == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_input;
      TextView tvUserInput = rootView.findViewById(id);
      if (tvUserInput == null) {
        break missingId;
      }

      return new ActivityGetHelpBinding((ScrollView) rootView, btAction, dividerAccessIssue,
          dividerIssueType, dividerReaders, etUserInput, listIssueType, listReaderIssue,
          listReaderPick, parentLayout, toolbar, toolbarLayout, tvDescription, tvIssueType,
          tvReaderIssue, tvReaderPick, tvTitle, tvUserInput);
    }
    // getResourceName maps the int id back to its package, type and entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
