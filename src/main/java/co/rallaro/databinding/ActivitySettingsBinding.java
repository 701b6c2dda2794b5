/*
 * Holds typed references to every view of the settings screen layout, so callers reach each widget
 * through a final field instead of searching the tree themselves. Both inflate overloads build the
 * layout and hand its root to bind, and bind can also be called on a view inflated elsewhere. bind
 * looks up 25 views by ID in a fixed order and takes the root itself as a 26th reference. Only
 * then does it call the private constructor, so a returned instance has no null field. A missing
 * view ends the lookups with a NullPointerException that names its resource ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.rallaro.R;
import co.rallaro.uicomponents.preferences.NavigationPreferenceWidget;
import co.rallaro.uicomponents.preferences.SwitchPreferenceWidget;
import co.rallaro.uicomponents.preferences.TwoLinesSelectionPreferenceWidget;
import co.rallaro.uicomponents.preferences.TwoLinesSwitchPreferenceWidget;

import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances never change after construction: every field is final and is set once from the values
 * bind found.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object as settingsLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout blAppbarLayout;

  @NonNull
  public final TextView buildInfo;

  @NonNull
  public final CircleImageView ciProfileImage;

  /**
   * Typed as ScrollView, so the view carrying cl_settings_root must be a ScrollView or a subclass.
   * Any other type makes the assignment in bind throw ClassCastException instead of reporting a
   * missing ID.
   */
  @NonNull
  public final ScrollView clSettingsRoot;

  @NonNull
  public final TwoLinesSwitchPreferenceWidget cvAutoReportingPreference;

  @NonNull
  public final NavigationPreferenceWidget cvDeveloper;

  @NonNull
  public final NavigationPreferenceWidget cvDeviceDeactivate;

  @NonNull
  public final NavigationPreferenceWidget cvDeviceSettings;

  @NonNull
  public final NavigationPreferenceWidget cvEditProxyProfile;

  @NonNull
  public final TwoLinesSelectionPreferenceWidget cvExpressModePreference;

  @NonNull
  public final NavigationPreferenceWidget cvHelpCenter;

  @NonNull
  public final NavigationPreferenceWidget cvHelpPrivacy;

  @NonNull
  public final NavigationPreferenceWidget cvSendFeedback;

  @NonNull
  public final SwitchPreferenceWidget cvSwitchSignalPreference;

  @NonNull
  public final RecyclerView rvIdentifiersList;

  @NonNull
  public final ConstraintLayout settingsHeaderLayout;

  /**
   * Not looked up by ID: bind stores the root view here, so it always refers to the same object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout settingsLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvIdentifiersSubtitle;

  @NonNull
  public final TextView tvIdentifiersTitle;

  @NonNull
  public final TextView tvPreferencesTitle;

  @NonNull
  public final TextView tvSettingsTitle;

  @NonNull
  public final TextView tvSettingsUserTitle;

  @NonNull
  public final View vIdentifiersBottomDivider;

  @NonNull
  public final View vIdentifiersTopDivider;

  @NonNull
  public final View vPreferencesBottomDivider;

  /**
   * Only bind calls this, after every lookup has succeeded, which is what lets each parameter be
   * non-null. Many parameters share a type (seven NavigationPreferenceWidget, six TextView), so
   * arguments swapped out of field order would still compile and silently bind the wrong views.
   */
  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout blAppbarLayout, @NonNull TextView buildInfo,
      @NonNull CircleImageView ciProfileImage, @NonNull ScrollView clSettingsRoot,
      @NonNull TwoLinesSwitchPreferenceWidget cvAutoReportingPreference,
      @NonNull NavigationPreferenceWidget cvDeveloper,
      @NonNull NavigationPreferenceWidget cvDeviceDeactivate,
      @NonNull NavigationPreferenceWidget cvDeviceSettings,
      @NonNull NavigationPreferenceWidget cvEditProxyProfile,
      @NonNull TwoLinesSelectionPreferenceWidget cvExpressModePreference,
      @NonNull NavigationPreferenceWidget cvHelpCenter,
      @NonNull NavigationPreferenceWidget cvHelpPrivacy,
      @NonNull NavigationPreferenceWidget cvSendFeedback,
      @NonNull SwitchPreferenceWidget cvSwitchSignalPreference,
      @NonNull RecyclerView rvIdentifiersList, @NonNull ConstraintLayout settingsHeaderLayout,
      @NonNull ConstraintLayout settingsLayout, @NonNull Toolbar toolbar,
      @NonNull TextView tvIdentifiersSubtitle, @NonNull TextView tvIdentifiersTitle,
      @NonNull TextView tvPreferencesTitle, @NonNull TextView tvSettingsTitle,
      @NonNull TextView tvSettingsUserTitle, @NonNull View vIdentifiersBottomDivider,
      @NonNull View vIdentifiersTopDivider, @NonNull View vPreferencesBottomDivider) {
    this.rootView = rootView;
    this.blAppbarLayout = blAppbarLayout;
    this.buildInfo = buildInfo;
    this.ciProfileImage = ciProfileImage;
    this.clSettingsRoot = clSettingsRoot;
    this.cvAutoReportingPreference = cvAutoReportingPreference;
    this.cvDeveloper = cvDeveloper;
    this.cvDeviceDeactivate = cvDeviceDeactivate;
    this.cvDeviceSettings = cvDeviceSettings;
    this.cvEditProxyProfile = cvEditProxyProfile;
    this.cvExpressModePreference = cvExpressModePreference;
    this.cvHelpCenter = cvHelpCenter;
    this.cvHelpPrivacy = cvHelpPrivacy;
    this.cvSendFeedback = cvSendFeedback;
    this.cvSwitchSignalPreference = cvSwitchSignalPreference;
    this.rvIdentifiersList = rvIdentifiersList;
    this.settingsHeaderLayout = settingsHeaderLayout;
    this.settingsLayout = settingsLayout;
    this.toolbar = toolbar;
    this.tvIdentifiersSubtitle = tvIdentifiersSubtitle;
    this.tvIdentifiersTitle = tvIdentifiersTitle;
    this.tvPreferencesTitle = tvPreferencesTitle;
    this.tvSettingsTitle = tvSettingsTitle;
    this.tvSettingsUserTitle = tvSettingsUserTitle;
    this.vIdentifiersBottomDivider = vIdentifiersBottomDivider;
    this.vIdentifiersTopDivider = vIdentifiersTopDivider;
    this.vPreferencesBottomDivider = vPreferencesBottomDivider;
  }

  /**
   * Narrows the View return type of ViewBinding to ConstraintLayout, which bind guarantees by
   * casting the root before construction.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the returned root has no LayoutParams from
   * a container and is not yet in any view hierarchy.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asks to attach: the inflater still
    // uses parent to build the root's LayoutParams, but it returns the layout's own root rather
    // than the parent, which bind needs.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException. The view is attached before bind runs, so a failed lookup still leaves
    // it inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The labeled block gives a single exit for every failed check: normal completion returns from
    // inside it, so the statements after the block run only after a break.
    missingId: {
      // Lookups run in the same order as the field declarations, and that order decides which ID
      // is named when several views are missing.
      id = R.id.bl_appbar_layout;
      // findViewById checks rootView itself and then its descendants, returning the first match.
      // The typed assignment casts the result, so a view with the right ID but the wrong class
      // throws ClassCastException here.
      AppBarLayout blAppbarLayout = rootView.findViewById(id);
      if (blAppbarLayout == null) {
        break missingId;
      }

      id = R.id.build_info;
      TextView buildInfo = rootView.findViewById(id);
      if (buildInfo == null) {
        break missingId;
      }

      id = R.id.ci_profile_image;
      CircleImageView ciProfileImage = rootView.findViewById(id);
      if (ciProfileImage == null) {
        break missingId;
      }

      id = R.id.cl_settings_root;
      ScrollView clSettingsRoot = rootView.findViewById(id);
      if (clSettingsRoot == null) {
        break missingId;
      }

      id = R.id.cv_auto_reporting_preference;
      TwoLinesSwitchPreferenceWidget cvAutoReportingPreference = rootView.findViewById(id);
      if (cvAutoReportingPreference == null) {
        break missingId;
      }

      id = R.id.cv_developer;
      NavigationPreferenceWidget cvDeveloper = rootView.findViewById(id);
      if (cvDeveloper == null) {
        break missingId;
      }

      id = R.id.cv_device_deactivate;
      NavigationPreferenceWidget cvDeviceDeactivate = rootView.findViewById(id);
      if (cvDeviceDeactivate == null) {
        break missingId;
      }

      id = R.id.cv_device_settings;
      NavigationPreferenceWidget cvDeviceSettings = rootView.findViewById(id);
      if (cvDeviceSettings == null) {
        break missingId;
      }

      id = R.id.cv_edit_proxy_profile;
      NavigationPreferenceWidget cvEditProxyProfile = rootView.findViewById(id);
      if (cvEditProxyProfile == null) {
        break missingId;
      }

      id = R.id.cv_express_mode_preference;
      TwoLinesSelectionPreferenceWidget cvExpressModePreference = rootView.findViewById(id);
      if (cvExpressModePreference == null) {
        break missingId;
      }

      id = R.id.cv_help_center;
      NavigationPreferenceWidget cvHelpCenter = rootView.findViewById(id);
      if (cvHelpCenter == null) {
        break missingId;
      }

      id = R.id.cv_help_privacy;
      NavigationPreferenceWidget cvHelpPrivacy = rootView.findViewById(id);
      if (cvHelpPrivacy == null) {
        break missingId;
      }

      id = R.id.cv_send_feedback;
      NavigationPreferenceWidget cvSendFeedback = rootView.findViewById(id);
      if (cvSendFeedback == null) {
        break missingId;
      }

      id = R.id.cv_switch_signal_preference;
      SwitchPreferenceWidget cvSwitchSignalPreference = rootView.findViewById(id);
      if (cvSwitchSignalPreference == null) {
        break missingId;
      }

      id = R.id.rv_identifiers_list;
      RecyclerView rvIdentifiersList = rootView.findViewById(id);
      if (rvIdentifiersList == null) {
        break missingId;
      }

      id = R.id.settings_header_layout;
      ConstraintLayout settingsHeaderLayout = rootView.findViewById(id);
      if (settingsHeaderLayout == null) {
        break missingId;
      }

      // The root is cast without a lookup. If it is not a ConstraintLayout, ClassCastException is
      // thrown here after the first 16 lookups pass, so a view missing from the remaining nine
      // lookups is never reported for such a root.
      ConstraintLayout settingsLayout = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_identifiers_subtitle;
      TextView tvIdentifiersSubtitle = rootView.findViewById(id);
      if (tvIdentifiersSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_identifiers_title;
      TextView tvIdentifiersTitle = rootView.findViewById(id);
      if (tvIdentifiersTitle == null) {
        break missingId;
      }

      id = R.id.tv_preferences_title;
      TextView tvPreferencesTitle = rootView.findViewById(id);
      if (tvPreferencesTitle == null) {
        break missingId;
      }

      id = R.id.tv_settings_title;
      TextView tvSettingsTitle = rootView.findViewById(id);
      if (tvSettingsTitle == null) {
        break missingId;
      }

      id = R.id.tv_settings_user_title;
      TextView tvSettingsUserTitle = rootView.findViewById(id);
      if (tvSettingsUserTitle == null) {
        break missingId;
      }

      id = R.id.v_identifiers_bottom_divider;
      View vIdentifiersBottomDivider = rootView.findViewById(id);
      if (vIdentifiersBottomDivider == null) {
        break missingId;
      }

      id = R.id.v_identifiers_top_divider;
      View vIdentifiersTopDivider = rootView.findViewById(id);
      if (vIdentifiersTopDivider == null) {
        break missingId;
      }

      id = R.id.v_preferences_bottom_divider;
      View vPreferencesBottomDivider = rootView.findViewById(id);
      if (vPreferencesBottomDivider == null) {
        break missingId;
      }

      // rootView is cast once more for the rootView parameter and also passed through
      // settingsLayout, so both fields hold one object.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, blAppbarLayout, buildInfo,
          ciProfileImage, clSettingsRoot, cvAutoReportingPreference, cvDeveloper, cvDeviceDeactivate,
          cvDeviceSettings, cvEditProxyProfile, cvExpressModePreference, cvHelpCenter, cvHelpPrivacy,
          cvSendFeedback, cvSwitchSignalPreference, rvIdentifiersList, settingsHeaderLayout,
          settingsLayout, toolbar, tvIdentifiersSubtitle, tvIdentifiersTitle, tvPreferencesTitle,
          tvSettingsTitle, tvSettingsUserTitle, vIdentifiersBottomDivider, vIdentifiersTopDivider,
          vPreferencesBottomDivider);
    }
    // id always holds the ID of the lookup that failed, because each assignment comes before its
    // check. getResourceName gives the full name, so the message ends with something like
    // "co.rallaro:id/build_info".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported; views later in the block are never
    // checked once a break happens.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
