/*
 * Gives typed access to the eleven required views of the activity_vaccine_certificate_view layout.
 * These include a bottom ConstraintLayout, a CardView, a ProgressBar, a ViewPager and the toolbar
 * with its own title TextView. Callers get a binding either from inflate, which builds the tree
 * from the layout, or from bind, given an existing root. bind resolves every field by id before
 * constructing the binding. The first id it cannot resolve aborts the whole bind with an exception
 * carrying that id's resource name, so a partly filled binding is never returned.
 */
package co.rallaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import co.rallaro.R;

public final class ActivityVaccineCertificateViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottom;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final TextView lastDose;

  @NonNull
  public final TextView lastDoseTextLabel;

  @NonNull
  public final CardView metaDataContainer;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView uploadedInfoText;

  @NonNull
  public final ImageView vaccineLogo;

  @NonNull
  public final ViewPager viewPagerMain;

  private ActivityVaccineCertificateViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottom, @NonNull ImageView deleteButton,
      @NonNull TextView lastDose, @NonNull TextView lastDoseTextLabel,
      @NonNull CardView metaDataContainer, @NonNull ProgressBar progress, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull TextView uploadedInfoText,
      @NonNull ImageView vaccineLogo, @NonNull ViewPager viewPagerMain) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.deleteButton = deleteButton;
    this.lastDose = lastDose;
    this.lastDoseTextLabel = lastDoseTextLabel;
    this.metaDataContainer = metaDataContainer;
    this.progress = progress;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.uploadedInfoText = uploadedInfoText;
    this.vaccineLogo = vaccineLogo;
    this.viewPagerMain = viewPagerMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVaccineCertificateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVaccineCertificateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so a supplied parent only shapes the root's layout
    // parameters. The addView below is the single place the root joins parent.
    View root = inflater.inflate(R.layout.activity_vaccine_certificate_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVaccineCertificateViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error below can name the missing one.
    int id;
    // Views are fetched in the same order as the fields are declared. Each step overwrites id
    // before its lookup, so when a step fails, id identifies exactly that view.
    missingId: {
      id = R.id.bottom;
      ConstraintLayout bottom = (ConstraintLayout) rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      ImageView deleteButton = (ImageView) rootView.findViewById(id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.last_dose;
      TextView lastDose = (TextView) rootView.findViewById(id);
      if (lastDose == null) {
        break missingId;
      }

      id = R.id.last_dose_text_label;
      TextView lastDoseTextLabel = (TextView) rootView.findViewById(id);
      if (lastDoseTextLabel == null) {
        break missingId;
      }

      id = R.id.meta_data_container;
      // Each cast must match the view's real class in the tree. If the view with
      // meta_data_container is not a CardView, bind fails with ClassCastException rather than the
      // missing-view message.
      CardView metaDataContainer = (CardView) rootView.findViewById(id);
      if (metaDataContainer == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // findViewById walks the whole tree under rootView. toolbar_title is therefore found
      // wherever it sits, inside the toolbar or elsewhere, as long as it is a descendant of the
      // root.
      id = R.id.toolbar_title;
      TextView toolbarTitle = (TextView) rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.uploadedInfoText;
      TextView uploadedInfoText = (TextView) rootView.findViewById(id);
      if (uploadedInfoText == null) {
        break missingId;
      }

      id = R.id.vaccineLogo;
      ImageView vaccineLogo = (ImageView) rootView.findViewById(id);
      if (vaccineLogo == null) {
        break missingId;
      }

      id = R.id.viewPagerMain;
      // Only the ViewPager view is fetched. bind sets no adapter on it and leaves that to the
      // caller.
      ViewPager viewPagerMain = (ViewPager) rootView.findViewById(id);
      if (viewPagerMain == null) {
        break missingId;
      }

      // The root's cast to ConstraintLayout happens only after all eleven lookups have succeeded.
      return new ActivityVaccineCertificateViewBinding((ConstraintLayout) rootView, bottom,
          deleteButton, lastDose, lastDoseTextLabel, metaDataContainer, progress, toolbar,
          toolbarTitle, uploadedInfoText, vaccineLogo, viewPagerMain);
    }
    // For example, if every view up to progress exists but the toolbar is absent, id is
    // R.id.toolbar here. The message then names that id, and toolbar_title, uploadedInfoText,
    // vaccineLogo and viewPagerMain are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
