/*
 * Wraps the inflated add-passport splash layout and gives typed references to its root and
 * fourteen named views. Callers either use one of the two inflate overloads, which both end in
 * bind, or call bind on a view they already inflated. bind looks up each required view by id in a
 * fixed order and builds the binding only after every lookup has succeeded, so every public field
 * is non-null for the life of the object. If a view is missing, bind stops with an exception that
 * names the first id it could not find.
 */
package co.rallaro.pass.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.pass.health.R;
import co.rallaro.uicomponents.buttons.LargeLoadingButtonWidget;

/**
 * All fields are final and set once by the private constructor, so the binding keeps the
 * references found at bind time and never looks them up again.
 */
@SuppressWarnings({"UnnecessaryLocalVariable", "KotlinInternalInJava", "RedundantSuppression"})
public final class ActivityAddDigitalVaccinePassportSplashBinding implements ViewBinding {
  // Kept private and exposed through getRoot, typed as ConstraintLayout because bind casts the
  // bound root to that type.
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buttonsContainer;

  @NonNull
  public final LargeLoadingButtonWidget cancelButton;

  @NonNull
  public final LargeLoadingButtonWidget chooseFromLibraryButton;

  @NonNull
  public final TextView description1;

  @NonNull
  public final TextView description2;

  @NonNull
  public final ImageView iconCA;

  @NonNull
  public final ImageView iconEU;

  @NonNull
  public final ImageView iconNY;

  @NonNull
  public final ConstraintLayout iconsContainer;

  @NonNull
  public final LargeLoadingButtonWidget scanQrCodeButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView title;

  @NonNull
  public final Space titleSpacer;

  @NonNull
  public final Toolbar toolbar;

  // Private, so bind is the only way to get an instance, and it passes only views it has already
  // checked for null.
  private ActivityAddDigitalVaccinePassportSplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonsContainer, @NonNull LargeLoadingButtonWidget cancelButton,
      @NonNull LargeLoadingButtonWidget chooseFromLibraryButton, @NonNull TextView description1,
      @NonNull TextView description2, @NonNull ImageView iconCA, @NonNull ImageView iconEU,
      @NonNull ImageView iconNY, @NonNull ConstraintLayout iconsContainer,
      @NonNull LargeLoadingButtonWidget scanQrCodeButton, @NonNull ScrollView scrollView,
      @NonNull TextView title, @NonNull Space titleSpacer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.cancelButton = cancelButton;
    this.chooseFromLibraryButton = chooseFromLibraryButton;
    this.description1 = description1;
    this.description2 = description2;
    this.iconCA = iconCA;
    this.iconEU = iconEU;
    this.iconNY = iconNY;
    this.iconsContainer = iconsContainer;
    this.scanQrCodeButton = scanQrCodeButton;
    this.scrollView = scrollView;
    this.title = title;
    this.titleSpacer = titleSpacer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind; for a binding made by inflate without
    // attaching, the caller still has to attach it, for example with setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityAddDigitalVaccinePassportSplashBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root, so the
    // root element's layout_width and layout_height are not applied until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDigitalVaccinePassportSplashBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that layout params are built from it, but attachToRoot is false so
    // the inflater returns the new root rather than the parent; this lets bind always receive the
    // layout root.
    View root = inflater.inflate(R.layout.activity_add_digital_vaccine_passport_splash, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDigitalVaccinePassportSplashBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores its id in id before the lookup, so a break leaves id holding the id of the
    // view that was not found, and the views after it are never looked up.
    missingId: {
      id = R.id.buttonsContainer;
      // findViewById searches rootView and all its descendants, so each required view may sit at
      // any depth below the root.
      ConstraintLayout buttonsContainer = rootView.findViewById(id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      LargeLoadingButtonWidget cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.chooseFromLibraryButton;
      LargeLoadingButtonWidget chooseFromLibraryButton = rootView.findViewById(id);
      if (chooseFromLibraryButton == null) {
        break missingId;
      }

      // Field names drop the underscore of the resource id, for example id description_1 becomes
      // field description1.
      id = R.id.description_1;
      TextView description1 = rootView.findViewById(id);
      if (description1 == null) {
        break missingId;
      }

      id = R.id.description_2;
      TextView description2 = rootView.findViewById(id);
      if (description2 == null) {
        break missingId;
      }

      id = R.id.iconCA;
      ImageView iconCA = rootView.findViewById(id);
      if (iconCA == null) {
        break missingId;
      }

      id = R.id.iconEU;
      ImageView iconEU = rootView.findViewById(id);
      if (iconEU == null) {
        break missingId;
      }

      id = R.id.iconNY;
      ImageView iconNY = rootView.findViewById(id);
      if (iconNY == null) {
        break missingId;
      }

      id = R.id.iconsContainer;
      ConstraintLayout iconsContainer = rootView.findViewById(id);
      if (iconsContainer == null) {
        break missingId;
      }

      id = R.id.scanQrCodeButton;
      LargeLoadingButtonWidget scanQrCodeButton = rootView.findViewById(id);
      if (scanQrCodeButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleSpacer;
      Space titleSpacer = rootView.findViewById(id);
      if (titleSpacer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null; the cast throws
      // ClassCastException if the bound root is not a ConstraintLayout.
      return new ActivityAddDigitalVaccinePassportSplashBinding((ConstraintLayout) rootView,
          buttonsContainer, cancelButton, chooseFromLibraryButton, description1, description2,
          iconCA, iconEU, iconNY, iconsContainer, scanQrCodeButton, scrollView, title, titleSpacer,
          toolbar);
    }
    // getResourceName returns the full package:type/entry name, so a missing titleSpacer gives a
    // message ending in ":id/titleSpacer".
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout that lacks a required view fails when it is bound, not later
    // when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
