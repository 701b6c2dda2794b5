/*
 * Binds the activity_self_report layout to its typed views: two buttons, a title and content text,
 * and a LinearLayout at the top. The root ConstraintLayout is also exposed as parentLayout.
 * inflate produces the tree and passes it to bind. bind resolves each child ID in order, and on
 * the first one not found it throws NullPointerException naming that ID instead of returning.
 */
package co.rallaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.R;
import co.rallaro.uicomponents.buttons.LargeLoadingButtonWidget;

public final class ActivitySelfReportBinding implements ViewBinding {
  /**
   * The bound root, which getRoot returns; parentLayout is the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LargeLoadingButtonWidget nothingNewReportButton;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final TextView selfReportContent;

  @NonNull
  public final TextView selfReportTitle;

  @NonNull
  public final LinearLayout selfReportTop;

  @NonNull
  public final LargeLoadingButtonWidget startNewReportButton;

  private ActivitySelfReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull LargeLoadingButtonWidget nothingNewReportButton,
      @NonNull ConstraintLayout parentLayout, @NonNull TextView selfReportContent,
      @NonNull TextView selfReportTitle, @NonNull LinearLayout selfReportTop,
      @NonNull LargeLoadingButtonWidget startNewReportButton) {
    this.rootView = rootView;
    this.nothingNewReportButton = nothingNewReportButton;
    this.parentLayout = parentLayout;
    this.selfReportContent = selfReportContent;
    this.selfReportTitle = selfReportTitle;
    this.selfReportTop = selfReportTop;
    this.startNewReportButton = startNewReportButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelfReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelfReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root is returned for bind; the branch below attaches it
    // and requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_self_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelfReportBinding bind(@NonNull View rootView) {
    int id;
    // Five child lookups follow in fixed order; any null result jumps past the constructor call to
    // the error path.
    missingId: {
      id = R.id.nothing_new_report_button;
      LargeLoadingButtonWidget nothingNewReportButton = (LargeLoadingButtonWidget) rootView.findViewById(id);
      if (nothingNewReportButton == null) {
        break missingId;
      }

      // parentLayout is simply the root cast to ConstraintLayout, so it needs no ID and no null
      // check. id keeps nothing_new_report_button's value until the next lookup reassigns it.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.self_report_content;
      TextView selfReportContent = (TextView) rootView.findViewById(id);
      if (selfReportContent == null) {
        break missingId;
      }

      id = R.id.self_report_title;
      TextView selfReportTitle = (TextView) rootView.findViewById(id);
      if (selfReportTitle == null) {
        break missingId;
      }

      id = R.id.self_report_top;
      // The top section must be a LinearLayout; a view of another class with this ID fails with
      // ClassCastException instead of the missing-view error.
      LinearLayout selfReportTop = (LinearLayout) rootView.findViewById(id);
      if (selfReportTop == null) {
        break missingId;
      }

      id = R.id.start_new_report_button;
      LargeLoadingButtonWidget startNewReportButton = (LargeLoadingButtonWidget) rootView.findViewById(id);
      if (startNewReportButton == null) {
        break missingId;
      }

      return new ActivitySelfReportBinding((ConstraintLayout) rootView, nothingNewReportButton,
          parentLayout, selfReportContent, selfReportTitle, selfReportTop, startNewReportButton);
    }
    // For example, if self_report_title is missing, the button and content lookups succeed and id
    // stays at R.id.self_report_title, so that resource name ends up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
