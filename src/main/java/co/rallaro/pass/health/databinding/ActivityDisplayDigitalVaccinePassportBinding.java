/*
 * Binds the activity_display_digital_vaccine_passport layout, giving typed access to its root and
 * eleven named views. Both inflate overloads create the view tree and pass its top-level view to
 * bind, which can also be used on a tree inflated elsewhere. bind searches for each required view
 * in a fixed order and constructs the binding only when all of them are present, so no public
 * field is ever null. A missing view ends binding with an exception that names the id that was not
 * found.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import co.rallaro.pass.health.R;

/**
 * Besides plain widgets, the fields include NestedScrollView and CardView from androidx, so the
 * layout must use those types at the matching ids.
 */
@SuppressWarnings({"UnnecessaryLocalVariable", "KotlinInternalInJava", "RedundantSuppression"})
public final class ActivityDisplayDigitalVaccinePassportBinding implements ViewBinding {
  // Returned by getRoot; bind casts the bound view to ConstraintLayout before storing it here.
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final LinearLayout certificateDetails;

  // Typed as ImageView, not a button class, so callers attach click handling to this image view
  // directly.
  @NonNull
  public final ImageView deletePassportButton;

  @NonNull
  public final NestedScrollView nestedDataContainer;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final CardView qrCodeContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView uploadedInfoText;

  @NonNull
  public final ImageView vaccineLogo;

  // Private; bind is the only caller and passes only non-null views it has found.
  private ActivityDisplayDigitalVaccinePassportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomBar, @NonNull LinearLayout certificateDetails,
      @NonNull ImageView deletePassportButton, @NonNull NestedScrollView nestedDataContainer,
      @NonNull ProgressBar progress, @NonNull ImageView qrCode,
      @NonNull CardView qrCodeContainer, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull TextView uploadedInfoText, @NonNull ImageView vaccineLogo) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.certificateDetails = certificateDetails;
    this.deletePassportButton = deletePassportButton;
    this.nestedDataContainer = nestedDataContainer;
    this.progress = progress;
    this.qrCode = qrCode;
    this.qrCodeContainer = qrCodeContainer;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.uploadedInfoText = uploadedInfoText;
    this.vaccineLogo = vaccineLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The view to attach when inflate was called without attaching, for example through
    // setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityDisplayDigitalVaccinePassportBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout params from the XML are not applied until the
    // view is attached somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisplayDigitalVaccinePassportBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attachToRoot stays false so the returned view is the
    // layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_display_digital_vaccine_passport, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisplayDigitalVaccinePassportBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so breaking out leaves it naming the view that was not found.
    missingId: {
      id = R.id.bottomBar;
      // findViewById matches rootView itself or any descendant, so nesting depth in the layout
      // does not matter.
      ConstraintLayout bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.certificateDetails;
      LinearLayout certificateDetails = rootView.findViewById(id);
      if (certificateDetails == null) {
        break missingId;
      }

      id = R.id.deletePassportButton;
      ImageView deletePassportButton = rootView.findViewById(id);
      if (deletePassportButton == null) {
        break missingId;
      }

      // The resource id nested_data_container becomes field nestedDataContainer; the other ids
      // here are already camel case, apart from toolbar_title.
      id = R.id.nested_data_container;
      NestedScrollView nestedDataContainer = rootView.findViewById(id);
      if (nestedDataContainer == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.qrCode;
      ImageView qrCode = rootView.findViewById(id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.qrCodeContainer;
      CardView qrCodeContainer = rootView.findViewById(id);
      if (qrCodeContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.uploadedInfoText;
      TextView uploadedInfoText = rootView.findViewById(id);
      if (uploadedInfoText == null) {
        break missingId;
      }

      id = R.id.vaccineLogo;
      ImageView vaccineLogo = rootView.findViewById(id);
      if (vaccineLogo == null) {
        break missingId;
      }

      // Runs only when all eleven lookups returned views; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivityDisplayDigitalVaccinePassportBinding((ConstraintLayout) rootView,
          bottomBar, certificateDetails, deletePassportButton, nestedDataContainer, progress,
          qrCode, qrCodeContainer, toolbar, toolbarTitle, uploadedInfoText, vaccineLogo);
    }
    // getResourceName returns the package:id/entry form, so a missing vaccineLogo yields a message
    // ending in ":id/vaccineLogo".
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing id in lookup order; later views are not searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
