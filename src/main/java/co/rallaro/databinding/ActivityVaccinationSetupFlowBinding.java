/*
 * Gives typed access to the seven required views of the activity_vaccination_setup_flow layout,
 * including two CompletableWidget rows, a LargeLoadingButtonWidget and a toolbar. inflate turns
 * the layout into a view tree and hands its root to bind. bind looks each child up by id and
 * either builds the binding or throws a NullPointerException naming the first missing id. Fields
 * are final and set once in the private constructor, so every instance comes from bind.
 */
package co.rallaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.R;
import co.rallaro.uicomponents.buttons.LargeLoadingButtonWidget;
import co.rallaro.uicomponents.tappableActions.CompletableWidget;

public final class ActivityVaccinationSetupFlowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addHealthpassImage;

  @NonNull
  public final TextView description;

  @NonNull
  public final CompletableWidget digitalVaccinePassportSetup;

  @NonNull
  public final LargeLoadingButtonWidget notNowButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CompletableWidget vaccineCertificateSetup;

  private ActivityVaccinationSetupFlowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addHealthpassImage, @NonNull TextView description,
      @NonNull CompletableWidget digitalVaccinePassportSetup,
      @NonNull LargeLoadingButtonWidget notNowButton, @NonNull TextView title,
      @NonNull Toolbar toolbar, @NonNull CompletableWidget vaccineCertificateSetup) {
    this.rootView = rootView;
    this.addHealthpassImage = addHealthpassImage;
    this.description = description;
    this.digitalVaccinePassportSetup = digitalVaccinePassportSetup;
    this.notNowButton = notNowButton;
    this.title = title;
    this.toolbar = toolbar;
    this.vaccineCertificateSetup = vaccineCertificateSetup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVaccinationSetupFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVaccinationSetupFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater only uses parent for layout parameters. The root is
    // added to parent below only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vaccination_setup_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVaccinationSetupFlowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error below can name the missing one.
    int id;
    // Lookups run in a fixed order, alphabetical by field name. The first null leaves the block,
    // so later views are never searched and the error reports only that first id.
    missingId: {
      id = R.id.add_healthpass_image;
      ImageView addHealthpassImage = (ImageView) rootView.findViewById(id);
      if (addHealthpassImage == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.digital_vaccine_passport_setup;
      // findViewById searches rootView and all its descendants. The cast assumes the view with
      // this id is a CompletableWidget; a view of another class raises ClassCastException rather
      // than the missing-view error.
      CompletableWidget digitalVaccinePassportSetup = (CompletableWidget) rootView.findViewById(id);
      if (digitalVaccinePassportSetup == null) {
        break missingId;
      }

      id = R.id.not_now_button;
      LargeLoadingButtonWidget notNowButton = (LargeLoadingButtonWidget) rootView.findViewById(id);
      if (notNowButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vaccine_certificate_setup;
      CompletableWidget vaccineCertificateSetup = (CompletableWidget) rootView.findViewById(id);
      if (vaccineCertificateSetup == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child has been found. A root
      // of another type therefore fails with ClassCastException instead of the
      // NullPointerException below.
      return new ActivityVaccinationSetupFlowBinding((ConstraintLayout) rootView, addHealthpassImage,
          description, digitalVaccinePassportSetup, notNowButton, title, toolbar,
          vaccineCertificateSetup);
    }
    // For example, if both title and toolbar are absent, the lookup stops at title, so the message
    // names R.id.title and the toolbar is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
