/*
 * Turns the fragment_self_report_survey_singleoption_item layout into typed view references.
 * inflate builds the view tree and hands its root to bind, which looks up six child views by id
 * and stores them with the root in one immutable instance. bind throws before any instance exists
 * if the root is not a RelativeLayout or if an id is absent, so a returned binding never holds a
 * null field.
 */
package co.rallaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.rallaro.R;
import co.rallaro.uicomponents.buttons.LargeLoadingButtonWidget;

public final class FragmentSelfReportSurveySingleoptionItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final TextView cdcLink;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final LargeLoadingButtonWidget selfReportSurveyAction;

  @NonNull
  public final TextView selfReportSurveySubtitle;

  @NonNull
  public final TextView selfReportSurveyTitle;

  private FragmentSelfReportSurveySingleoptionItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottom, @NonNull TextView cdcLink, @NonNull RadioGroup radioGroup,
      @NonNull LargeLoadingButtonWidget selfReportSurveyAction,
      @NonNull TextView selfReportSurveySubtitle, @NonNull TextView selfReportSurveyTitle) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.cdcLink = cdcLink;
    this.radioGroup = radioGroup;
    this.selfReportSurveyAction = selfReportSurveyAction;
    this.selfReportSurveySubtitle = selfReportSurveySubtitle;
    this.selfReportSurveyTitle = selfReportSurveyTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and stays detached.
   */
  @NonNull
  public static FragmentSelfReportSurveySingleoptionItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelfReportSurveySingleoptionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets the inflater size the root's layout params for
    // parent while still returning the layout's own root rather than parent; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_self_report_survey_singleoption_item, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelfReportSurveySingleoptionItemBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // id always holds the last id tried, so the error names the first missing view in lookup
    // order; if bottom is found but cdc_link is not, the message is built from R.id.cdc_link.
    missingId: {
      id = R.id.bottom;
      LinearLayout bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.cdc_link;
      TextView cdcLink = rootView.findViewById(id);
      if (cdcLink == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.self_report_survey_action;
      LargeLoadingButtonWidget selfReportSurveyAction = rootView.findViewById(id);
      if (selfReportSurveyAction == null) {
        break missingId;
      }

      id = R.id.self_report_survey_subtitle;
      TextView selfReportSurveySubtitle = rootView.findViewById(id);
      if (selfReportSurveySubtitle == null) {
        break missingId;
      }

      id = R.id.self_report_survey_title;
      TextView selfReportSurveyTitle = rootView.findViewById(id);
      if (selfReportSurveyTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even after all six
      // lookups succeed.
      return new FragmentSelfReportSurveySingleoptionItemBinding((RelativeLayout) rootView, bottom,
          cdcLink, radioGroup, selfReportSurveyAction, selfReportSurveySubtitle,
          selfReportSurveyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
