/*
 * Binds the activity_proxy_profile layout to typed fields for a settings screen built from ten
 * navigation preference widgets, two switch preference widgets, three section titles, two
 * dividers, an app bar and a toolbar. inflate produces the view tree and passes it to bind. bind
 * checks the required children by id in a fixed order and throws on the first one it cannot find.
 * Besides getRoot, one field, clSettingsRoot, holds the root itself rather than a found child, so
 * the root must be a ScrollView for bind to get past its first check.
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
import androidx.viewbinding.ViewBinding;

import co.rallaro.R;
import co.rallaro.uicomponents.preferences.NavigationPreferenceWidget;
import co.rallaro.uicomponents.preferences.SwitchPreferenceWidget;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Every view field is public and final, and the private constructor is reachable only through
 * bind.
 */
public final class ActivityProxyProfileBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as clSettingsRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppBarLayout blAppbarLayout;

  /**
   * Never looked up by id: bind fills it by casting the root, so it and getRoot() return the same
   * ScrollView.
   */
  @NonNull
  public final ScrollView clSettingsRoot;

  /**
   * One of ten NavigationPreferenceWidget fields. Each is found by its own id, and all ten are
   * required.
   */
  @NonNull
  public final NavigationPreferenceWidget cvInformationPersonaData;

  @NonNull
  public final NavigationPreferenceWidget cvProfileBirthday;

  @NonNull
  public final NavigationPreferenceWidget cvProfileName;

  @NonNull
  public final NavigationPreferenceWidget cvProfilePrimaryEmail;

  @NonNull
  public final NavigationPreferenceWidget cvProfilePrimaryPhone;

  @NonNull
  public final NavigationPreferenceWidget cvProfileProfileImage;

  @NonNull
  public final NavigationPreferenceWidget cvProxyInformationEmailId;

  @NonNull
  public final NavigationPreferenceWidget cvProxyInformationQrCode;

  @NonNull
  public final NavigationPreferenceWidget cvProxyInformationSignalId;

  @NonNull
  public final NavigationPreferenceWidget cvProxyInformationUniversalId;

  /**
   * One of two SwitchPreferenceWidget fields. Like the navigation widgets, a missing one makes
   * bind throw.
   */
  @NonNull
  public final SwitchPreferenceWidget cvProxyProfileFaceIdSwitch;

  @NonNull
  public final SwitchPreferenceWidget cvProxyProfileVoiceIdSwitch;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvProxyBiometricData;

  @NonNull
  public final TextView tvProxyInformationTitle;

  @NonNull
  public final TextView tvProxyProfileTitle;

  /**
   * Plain View dividers, so only View methods are available on them unless cast.
   */
  @NonNull
  public final View vProxyInformationDivider;

  @NonNull
  public final View vProxyProfileDivider;

  /**
   * Copies each argument into its field. rootView and clSettingsRoot arrive as the same object.
   */
  private ActivityProxyProfileBinding(@NonNull ScrollView rootView,
      @NonNull AppBarLayout blAppbarLayout, @NonNull ScrollView clSettingsRoot,
      @NonNull NavigationPreferenceWidget cvInformationPersonaData,
      @NonNull NavigationPreferenceWidget cvProfileBirthday,
      @NonNull NavigationPreferenceWidget cvProfileName,
      @NonNull NavigationPreferenceWidget cvProfilePrimaryEmail,
      @NonNull NavigationPreferenceWidget cvProfilePrimaryPhone,
      @NonNull NavigationPreferenceWidget cvProfileProfileImage,
      @NonNull NavigationPreferenceWidget cvProxyInformationEmailId,
      @NonNull NavigationPreferenceWidget cvProxyInformationQrCode,
      @NonNull NavigationPreferenceWidget cvProxyInformationSignalId,
      @NonNull NavigationPreferenceWidget cvProxyInformationUniversalId,
      @NonNull SwitchPreferenceWidget cvProxyProfileFaceIdSwitch,
      @NonNull SwitchPreferenceWidget cvProxyProfileVoiceIdSwitch, @NonNull Toolbar toolbar,
      @NonNull TextView tvProxyBiometricData, @NonNull TextView tvProxyInformationTitle,
      @NonNull TextView tvProxyProfileTitle, @NonNull View vProxyInformationDivider,
      @NonNull View vProxyProfileDivider) {
    this.rootView = rootView;
    this.blAppbarLayout = blAppbarLayout;
    this.clSettingsRoot = clSettingsRoot;
    this.cvInformationPersonaData = cvInformationPersonaData;
    this.cvProfileBirthday = cvProfileBirthday;
    this.cvProfileName = cvProfileName;
    this.cvProfilePrimaryEmail = cvProfilePrimaryEmail;
    this.cvProfilePrimaryPhone = cvProfilePrimaryPhone;
    this.cvProfileProfileImage = cvProfileProfileImage;
    this.cvProxyInformationEmailId = cvProxyInformationEmailId;
    this.cvProxyInformationQrCode = cvProxyInformationQrCode;
    this.cvProxyInformationSignalId = cvProxyInformationSignalId;
    this.cvProxyInformationUniversalId = cvProxyInformationUniversalId;
    this.cvProxyProfileFaceIdSwitch = cvProxyProfileFaceIdSwitch;
    this.cvProxyProfileVoiceIdSwitch = cvProxyProfileVoiceIdSwitch;
    this.toolbar = toolbar;
    this.tvProxyBiometricData = tvProxyBiometricData;
    this.tvProxyInformationTitle = tvProxyInformationTitle;
    this.tvProxyProfileTitle = tvProxyProfileTitle;
    this.vProxyInformationDivider = vProxyInformationDivider;
    this.vProxyProfileDivider = vProxyProfileDivider;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root carries no parent layout params.
   */
  @NonNull
  public static ActivityProxyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ActivityProxyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's ScrollView rather than the parent.
    // Both casts in bind depend on this.
    View root = inflater.inflate(R.layout.activity_proxy_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is searched from rootView down with findViewById. The order of the steps decides which
   * problem is reported when several exist.
   */
  @NonNull
  public static ActivityProxyProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bl_appbar_layout;
      AppBarLayout blAppbarLayout = rootView.findViewById(id);
      if (blAppbarLayout == null) {
        break missingId;
      }

      // The cast comes after the app bar check but before the other lookups. A missing
      // bl_appbar_layout therefore gives the missing-view error, while a non-ScrollView root with
      // the app bar present gives ClassCastException here, before any later missing view is
      // noticed.
      ScrollView clSettingsRoot = (ScrollView) rootView;

      id = R.id.cv_information_persona_data;
      NavigationPreferenceWidget cvInformationPersonaData = rootView.findViewById(id);
      if (cvInformationPersonaData == null) {
        break missingId;
      }

      id = R.id.cv_profile_birthday;
      NavigationPreferenceWidget cvProfileBirthday = rootView.findViewById(id);
      if (cvProfileBirthday == null) {
        break missingId;
      }

      id = R.id.cv_profile_name;
      NavigationPreferenceWidget cvProfileName = rootView.findViewById(id);
      if (cvProfileName == null) {
        break missingId;
      }

      id = R.id.cv_profile_primary_email;
      NavigationPreferenceWidget cvProfilePrimaryEmail = rootView.findViewById(id);
      if (cvProfilePrimaryEmail == null) {
        break missingId;
      }

      id = R.id.cv_profile_primary_phone;
      NavigationPreferenceWidget cvProfilePrimaryPhone = rootView.findViewById(id);
      if (cvProfilePrimaryPhone == null) {
        break missingId;
      }

      id = R.id.cv_profile_profile_image;
      NavigationPreferenceWidget cvProfileProfileImage = rootView.findViewById(id);
      if (cvProfileProfileImage == null) {
        break missingId;
      }

      id = R.id.cv_proxy_information_email_id;
      NavigationPreferenceWidget cvProxyInformationEmailId = rootView.findViewById(id);
      if (cvProxyInformationEmailId == null) {
        break missingId;
      }

      id = R.id.cv_proxy_information_qr_code;
      NavigationPreferenceWidget cvProxyInformationQrCode = rootView.findViewById(id);
      if (cvProxyInformationQrCode == null) {
        break missingId;
      }

      id = R.id.cv_proxy_information_signal_id;
      NavigationPreferenceWidget cvProxyInformationSignalId = rootView.findViewById(id);
      if (cvProxyInformationSignalId == null) {
        break missingId;
      }

      id = R.id.cv_proxy_information_universal_id;
      NavigationPreferenceWidget cvProxyInformationUniversalId = rootView.findViewById(id);
      if (cvProxyInformationUniversalId == null) {
        break missingId;
      }

      id = R.id.cv_proxy_profile_face_id_switch;
      SwitchPreferenceWidget cvProxyProfileFaceIdSwitch = rootView.findViewById(id);
      if (cvProxyProfileFaceIdSwitch == null) {
        break missingId;
      }

      id = R.id.cv_proxy_profile_voice_id_switch;
      SwitchPreferenceWidget cvProxyProfileVoiceIdSwitch = rootView.findViewById(id);
      if (cvProxyProfileVoiceIdSwitch == null) {
        break missingId;
      }

      // Shares the toolbar id name used by other layouts. It is resolved only inside this
      // rootView's tree, so another screen's toolbar is not picked up.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_proxy_biometric_data;
      TextView tvProxyBiometricData = rootView.findViewById(id);
      if (tvProxyBiometricData == null) {
        break missingId;
      }

      id = R.id.tv_proxy_information_title;
      TextView tvProxyInformationTitle = rootView.findViewById(id);
      if (tvProxyInformationTitle == null) {
        break missingId;
      }

      id = R.id.tv_proxy_profile_title;
      TextView tvProxyProfileTitle = rootView.findViewById(id);
      if (tvProxyProfileTitle == null) {
        break missingId;
      }

      id = R.id.v_proxy_information_divider;
      View vProxyInformationDivider = rootView.findViewById(id);
      if (vProxyInformationDivider == null) {
        break missingId;
      }

      id = R.id.v_proxy_profile_divider;
      View vProxyProfileDivider = rootView.findViewById(id);
      if (vProxyProfileDivider == null) {
        break missingId;
      }

      // Reached after all nineteen lookups succeed. The root cast here cannot fail, because the
      // same cast already succeeded when clSettingsRoot was filled.
      return new ActivityProxyProfileBinding((ScrollView) rootView, blAppbarLayout, clSettingsRoot,
          cvInformationPersonaData, cvProfileBirthday, cvProfileName, cvProfilePrimaryEmail,
          cvProfilePrimaryPhone, cvProfileProfileImage, cvProxyInformationEmailId,
          cvProxyInformationQrCode, cvProxyInformationSignalId, cvProxyInformationUniversalId,
          cvProxyProfileFaceIdSwitch, cvProxyProfileVoiceIdSwitch, toolbar, tvProxyBiometricData,
          tvProxyInformationTitle, tvProxyProfileTitle, vProxyInformationDivider,
          vProxyProfileDivider);
    }
    // Builds the message from the resource name of the id left in id. Example: if the QR code
    // widget is the first one absent, id holds R.id.cv_proxy_information_qr_code and the message
    // names it, while any later gaps stay unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
