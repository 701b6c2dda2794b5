/*
 * Binds the activity_health_pass_setup_flow layout. bind looks up eight child views by id under a
 * given root, in field order, and passes them with the root to the private constructor. The
 * inflate overloads create that root from the layout and then call bind. Four of the entries are
 * typed as CompletableWidget, so the views under those ids must be of that class; otherwise the
 * generic findViewById result fails its cast with ClassCastException instead of producing the
 * missing-view error.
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
import co.rallaro.uicomponents.tappableActions.CompletableWidget;

public final class ActivityHealthPassSetupFlowBinding implements ViewBinding {
  /**
   * Root of the bound tree; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addHealthpassImage;

  @NonNull
  public final TextView description;

  @NonNull
  public final CompletableWidget digitalVaccinePassportSetup;

  @NonNull
  public final CompletableWidget healthScreenSetup;

  @NonNull
  public final CompletableWidget testResultSetup;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CompletableWidget vaccineCertificateSetup;

  private ActivityHealthPassSetupFlowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addHealthpassImage, @NonNull TextView description,
      @NonNull CompletableWidget digitalVaccinePassportSetup,
      @NonNull CompletableWidget healthScreenSetup, @NonNull CompletableWidget testResultSetup,
      @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull CompletableWidget vaccineCertificateSetup) {
    this.rootView = rootView;
    this.addHealthpassImage = addHealthpassImage;
    this.description = description;
    this.digitalVaccinePassportSetup = digitalVaccinePassportSetup;
    this.healthScreenSetup = healthScreenSetup;
    this.testResultSetup = testResultSetup;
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
  public static ActivityHealthPassSetupFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and false, so the XML root's layout
    // parameters are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthPassSetupFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_health_pass_setup_flow, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthPassSetupFlowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.add_healthpass_image;
      ImageView addHealthpassImage = rootView.findViewById(id);
      if (addHealthpassImage == null) {
        break missingId;
      }

      // R.id.description, R.id.title and R.id.toolbar are also looked up by other bindings in this
      // package. Since findViewById searches only under rootView, each binding sees only the view
      // in its own tree.
      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.digital_vaccine_passport_setup;
      CompletableWidget digitalVaccinePassportSetup = rootView.findViewById(id);
      if (digitalVaccinePassportSetup == null) {
        break missingId;
      }

      id = R.id.health_screen_setup;
      CompletableWidget healthScreenSetup = rootView.findViewById(id);
      if (healthScreenSetup == null) {
        break missingId;
      }

      id = R.id.test_result_setup;
      CompletableWidget testResultSetup = rootView.findViewById(id);
      if (testResultSetup == null) {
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

      id = R.id.vaccine_certificate_setup;
      CompletableWidget vaccineCertificateSetup = rootView.findViewById(id);
      if (vaccineCertificateSetup == null) {
        break missingId;
      }

      // ClassCastException here if the root is not a ConstraintLayout, even though every lookup
      // passed.
      return new ActivityHealthPassSetupFlowBinding((ConstraintLayout) rootView, addHealthpassImage,
          description, digitalVaccinePassportSetup, healthScreenSetup, testResultSetup, title,
          toolbar, vaccineCertificateSetup);
    }
    // Only the first gap is reported: a layout missing both test_result_setup and title names only
    // test_result_setup, because its lookup runs first and breaks out before title is tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
