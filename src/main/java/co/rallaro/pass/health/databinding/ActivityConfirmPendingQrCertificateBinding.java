/*
 * Binds the activity_confirm_pending_qr_certificate layout and exposes its root and eleven named
 * views as typed, non-null fields. inflate builds the view tree and passes its top-level view to
 * bind; bind can also be called directly on a view inflated elsewhere. Views are looked up in a
 * fixed order, and the binding is created only when none of them is missing. Otherwise bind
 * throws, naming the first missing id.
 */
package co.rallaro.pass.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.pass.health.R;
import co.rallaro.uicomponents.buttons.LargeLoadingButtonWidget;

/**
 * The binding holds only view references and keeps no other state; each field refers to the same
 * view for as long as the binding exists.
 */
@SuppressWarnings({"UnnecessaryLocalVariable", "KotlinInternalInJava", "RedundantSuppression"})
public final class ActivityConfirmPendingQrCertificateBinding implements ViewBinding {
  // The same object bind received, cast to ConstraintLayout, and returned by getRoot.
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout certificateDetails;

  @NonNull
  public final LargeLoadingButtonWidget confirmButton;

  @NonNull
  public final LargeLoadingButtonWidget doneButton;

  @NonNull
  public final ConstraintLayout euVaccineLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView vaccinatedDescription;

  @NonNull
  public final ConstraintLayout vaccinatedLayout;

  @NonNull
  public final ImageView vaccinatedLogo;

  @NonNull
  public final TextView vaccinatedTitle;

  // Private so that instances come only from bind, after every argument has been checked for null.
  private ActivityConfirmPendingQrCertificateBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout certificateDetails, @NonNull LargeLoadingButtonWidget confirmButton,
      @NonNull LargeLoadingButtonWidget doneButton, @NonNull ConstraintLayout euVaccineLayout,
      @NonNull ProgressBar progress, @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull TextView vaccinatedDescription, @NonNull ConstraintLayout vaccinatedLayout,
      @NonNull ImageView vaccinatedLogo, @NonNull TextView vaccinatedTitle) {
    this.rootView = rootView;
    this.certificateDetails = certificateDetails;
    this.confirmButton = confirmButton;
    this.doneButton = doneButton;
    this.euVaccineLayout = euVaccineLayout;
    this.progress = progress;
    this.title = title;
    this.toolbar = toolbar;
    this.vaccinatedDescription = vaccinatedDescription;
    this.vaccinatedLayout = vaccinatedLayout;
    this.vaccinatedLogo = vaccinatedLogo;
    this.vaccinatedTitle = vaccinatedTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the view a caller passes to setContentView or adds to a container when the binding
    // was inflated without attaching.
    return rootView;
  }

  @NonNull
  public static ActivityConfirmPendingQrCertificateBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflating with a null parent means the root gets no layout params from a container until the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmPendingQrCertificateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false makes the inflater build the root's layout params
    // from parent while still returning the root, which bind needs.
    View root = inflater.inflate(R.layout.activity_confirm_pending_qr_certificate, parent, false);
    // parent must be non-null when attachToParent is true; otherwise the addView call dereferences
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmPendingQrCertificateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The label lets any failed lookup jump straight to the error path, with id still set to the
    // view just searched for.
    missingId: {
      id = R.id.certificate_details;
      LinearLayout certificateDetails = rootView.findViewById(id);
      if (certificateDetails == null) {
        break missingId;
      }

      // Snake-case ids map to camel-case fields, for example confirm_button becomes confirmButton.
      id = R.id.confirm_button;
      LargeLoadingButtonWidget confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.done_button;
      LargeLoadingButtonWidget doneButton = rootView.findViewById(id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.eu_vaccine_layout;
      ConstraintLayout euVaccineLayout = rootView.findViewById(id);
      if (euVaccineLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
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

      id = R.id.vaccinated_description;
      TextView vaccinatedDescription = rootView.findViewById(id);
      if (vaccinatedDescription == null) {
        break missingId;
      }

      // Unlike its neighbours, this id is already camel case, so the field keeps the id's spelling
      // unchanged.
      id = R.id.vaccinatedLayout;
      ConstraintLayout vaccinatedLayout = rootView.findViewById(id);
      if (vaccinatedLayout == null) {
        break missingId;
      }

      id = R.id.vaccinated_logo;
      ImageView vaccinatedLogo = rootView.findViewById(id);
      if (vaccinatedLogo == null) {
        break missingId;
      }

      id = R.id.vaccinated_title;
      TextView vaccinatedTitle = rootView.findViewById(id);
      if (vaccinatedTitle == null) {
        break missingId;
      }

      // Only reached after all eleven lookups succeed; the cast requires the bound root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityConfirmPendingQrCertificateBinding((ConstraintLayout) rootView,
          certificateDetails, confirmButton, doneButton, euVaccineLayout, progress, title, toolbar,
          vaccinatedDescription, vaccinatedLayout, vaccinatedLogo, vaccinatedTitle);
    }
    // Resolves the numeric id to its package:id/entry name, for example a missing progress bar
    // gives a name ending in ":id/progress".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported; views after it in the lookup order are never
    // checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
