/*
 * Binds the activity_report_summary layout to its typed views: a title, a description, a send
 * button and a toolbar, plus the root ConstraintLayout. The root is exposed a second time as
 * reportSummaryMainLayout. inflate produces the view tree and delegates to bind. bind checks the
 * four child IDs in order and builds the instance only when all of them are present; otherwise it
 * throws NullPointerException naming the absent ID.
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

public final class ActivityReportSummaryBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object as reportSummaryMainLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView reportSummaryDescription;

  @NonNull
  public final ConstraintLayout reportSummaryMainLayout;

  @NonNull
  public final LargeLoadingButtonWidget reportSummarySendButton;

  @NonNull
  public final TextView reportSummaryTitle;

  @NonNull
  public final Toolbar toolbar;

  private ActivityReportSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView reportSummaryDescription,
      @NonNull ConstraintLayout reportSummaryMainLayout,
      @NonNull LargeLoadingButtonWidget reportSummarySendButton,
      @NonNull TextView reportSummaryTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.reportSummaryDescription = reportSummaryDescription;
    this.reportSummaryMainLayout = reportSummaryMainLayout;
    this.reportSummarySendButton = reportSummarySendButton;
    this.reportSummaryTitle = reportSummaryTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false in this call so the root comes back; the attachToParent branch
    // then adds it and needs a non-null parent to do so.
    View root = inflater.inflate(R.layout.activity_report_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportSummaryBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view breaks out of this block; only a complete set of views reaches the
    // constructor call.
    missingId: {
      id = R.id.reportSummaryDescription;
      TextView reportSummaryDescription = (TextView) rootView.findViewById(id);
      if (reportSummaryDescription == null) {
        break missingId;
      }

      // The main layout is the root itself rather than a child, so it needs no lookup and no null
      // check. id is left unchanged here, which is harmless because no break can happen before the
      // next assignment.
      ConstraintLayout reportSummaryMainLayout = (ConstraintLayout) rootView;

      id = R.id.reportSummarySendButton;
      LargeLoadingButtonWidget reportSummarySendButton = (LargeLoadingButtonWidget) rootView.findViewById(id);
      if (reportSummarySendButton == null) {
        break missingId;
      }

      id = R.id.reportSummaryTitle;
      TextView reportSummaryTitle = (TextView) rootView.findViewById(id);
      if (reportSummaryTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Both the rootView and reportSummaryMainLayout arguments come from the same cast, so the
      // two fields always refer to one object.
      return new ActivityReportSummaryBinding((ConstraintLayout) rootView, reportSummaryDescription,
          reportSummaryMainLayout, reportSummarySendButton, reportSummaryTitle, toolbar);
    }
    // For example, if reportSummarySendButton is missing, the description check passes and id
    // holds R.id.reportSummarySendButton when the break occurs, so the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
