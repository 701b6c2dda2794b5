/*
 * Binds the health-pass layout to fourteen required views, four of them CompletableWidget fields
 * and two RecyclerView fields. inflate creates the tree from R.layout.activity_health_pass and
 * passes it to bind. bind looks each id up under the given root and builds the binding from them
 * and the ScrollView root. Nothing here configures the views: no adapter, listener or text is set,
 * only references are collected. Any missing id stops bind with a NullPointerException naming it.
 */
package co.rallaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.rallaro.R;
import co.rallaro.uicomponents.cards.HealthPassWidget;
import co.rallaro.uicomponents.tappableActions.CompletableWidget;
import co.rallaro.uicomponents.tappableActions.IconNavigationWidget;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityHealthPassBinding implements ViewBinding {
  /**
   * getRoot returns this as a ScrollView, a type that holds only because bind casts the bound root
   * to it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppBarLayout blAppbarLayout;

  @NonNull
  public final TextView certificationsLabel;

  @NonNull
  public final CompletableWidget digitalVaccinePassportCompletable;

  /**
   * Declared as TextView, so whatever view the layout gives this id must be a TextView or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final TextView getHelpButton;

  @NonNull
  public final HealthPassWidget healthPass;

  @NonNull
  public final CompletableWidget healthScreenCompletable;

  @NonNull
  public final TextView permissionsLabel;

  /**
   * Found but not set up. bind attaches no adapter or layout manager to this RecyclerView or to
   * shareRequestContainer.
   */
  @NonNull
  public final RecyclerView permissionsRecyclerView;

  @NonNull
  public final TextView requestsLabel;

  @NonNull
  public final IconNavigationWidget scheduleTest;

  @NonNull
  public final RecyclerView shareRequestContainer;

  @NonNull
  public final CompletableWidget testResultCompletable;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CompletableWidget vaccineCertificateCompletable;

  /**
   * Reachable only from bind once every lookup has returned a view.
   */
  private ActivityHealthPassBinding(@NonNull ScrollView rootView,
      @NonNull AppBarLayout blAppbarLayout, @NonNull TextView certificationsLabel,
      @NonNull CompletableWidget digitalVaccinePassportCompletable,
      @NonNull TextView getHelpButton, @NonNull HealthPassWidget healthPass,
      @NonNull CompletableWidget healthScreenCompletable, @NonNull TextView permissionsLabel,
      @NonNull RecyclerView permissionsRecyclerView, @NonNull TextView requestsLabel,
      @NonNull IconNavigationWidget scheduleTest, @NonNull RecyclerView shareRequestContainer,
      @NonNull CompletableWidget testResultCompletable, @NonNull Toolbar toolbar,
      @NonNull CompletableWidget vaccineCertificateCompletable) {
    this.rootView = rootView;
    this.blAppbarLayout = blAppbarLayout;
    this.certificationsLabel = certificationsLabel;
    this.digitalVaccinePassportCompletable = digitalVaccinePassportCompletable;
    this.getHelpButton = getHelpButton;
    this.healthPass = healthPass;
    this.healthScreenCompletable = healthScreenCompletable;
    this.permissionsLabel = permissionsLabel;
    this.permissionsRecyclerView = permissionsRecyclerView;
    this.requestsLabel = requestsLabel;
    this.scheduleTest = scheduleTest;
    this.shareRequestContainer = shareRequestContainer;
    this.testResultCompletable = testResultCompletable;
    this.toolbar = toolbar;
    this.vaccineCertificateCompletable = vaccineCertificateCompletable;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthPassBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root's LayoutParams are left unset until the view is placed in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, so the call returns root and not parent. parent only
    // informs the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_health_pass, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at this addView.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView has to be the ScrollView root itself. An enclosing view lets every lookup pass but
   * fails the final cast with ClassCastException.
   */
  @NonNull
  public static ActivityHealthPassBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id at the first required view that is missing.
    int id;
    // Every failed lookup jumps here with one break. The success path returns from inside, so
    // execution after the block always means a missing view.
    missingId: {
      // Ids are checked alphabetically by name. If both toolbar and
      // vaccine_certificate_completable were absent, the message would name toolbar, the earlier
      // check.
      id = R.id.bl_appbar_layout;
      AppBarLayout blAppbarLayout = rootView.findViewById(id);
      if (blAppbarLayout == null) {
        break missingId;
      }

      id = R.id.certifications_label;
      TextView certificationsLabel = rootView.findViewById(id);
      if (certificationsLabel == null) {
        break missingId;
      }

      id = R.id.digital_vaccine_passport_completable;
      CompletableWidget digitalVaccinePassportCompletable = rootView.findViewById(id);
      if (digitalVaccinePassportCompletable == null) {
        break missingId;
      }

      id = R.id.get_help_button;
      TextView getHelpButton = rootView.findViewById(id);
      if (getHelpButton == null) {
        break missingId;
      }

      id = R.id.health_pass;
      HealthPassWidget healthPass = rootView.findViewById(id);
      if (healthPass == null) {
        break missingId;
      }

      id = R.id.health_screen_completable;
      CompletableWidget healthScreenCompletable = rootView.findViewById(id);
      if (healthScreenCompletable == null) {
        break missingId;
      }

      id = R.id.permissions_label;
      TextView permissionsLabel = rootView.findViewById(id);
      if (permissionsLabel == null) {
        break missingId;
      }

      id = R.id.permissions_recycler_view;
      RecyclerView permissionsRecyclerView = rootView.findViewById(id);
      if (permissionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.requests_label;
      TextView requestsLabel = rootView.findViewById(id);
      if (requestsLabel == null) {
        break missingId;
      }

      id = R.id.schedule_test;
      IconNavigationWidget scheduleTest = rootView.findViewById(id);
      if (scheduleTest == null) {
        break missingId;
      }

      id = R.id.share_request_container;
      RecyclerView shareRequestContainer = rootView.findViewById(id);
      if (shareRequestContainer == null) {
        break missingId;
      }

      id = R.id.test_result_completable;
      CompletableWidget testResultCompletable = rootView.findViewById(id);
      if (testResultCompletable == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vaccine_certificate_completable;
      CompletableWidget vaccineCertificateCompletable = rootView.findViewById(id);
      if (vaccineCertificateCompletable == null) {
        break missingId;
      }

      return new ActivityHealthPassBinding((ScrollView) rootView, blAppbarLayout, certificationsLabel,
          digitalVaccinePassportCompletable, getHelpButton, healthPass, healthScreenCompletable,
          permissionsLabel, permissionsRecyclerView, requestsLabel, scheduleTest, shareRequestContainer,
          testResultCompletable, toolbar, vaccineCertificateCompletable);
    }
    // getResourceName restores the readable name of the failing id, for example one ending in
    // id/health_pass when only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
