/*
 * Binds the activity_dev_tools layout, whose root is a ScrollView, to an object with one final
 * field per required child: a run of CompletableWidget entries, a Toolbar and a title TextView.
 * inflate builds the view tree without attaching it during inflation and then calls bind. bind
 * looks up every child in a fixed order and constructs the binding only when all are present. Any
 * absent child ends the lookup at once with a NullPointerException carrying that child's resource
 * name, so no partly filled binding is ever created. The fields never change after construction.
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
import co.rallaro.uicomponents.tappableActions.CompletableWidget;

public final class ActivityDevToolsBinding implements ViewBinding {
  /**
   * This is the top of the tree, returned by getRoot. bind casts the given view to ScrollView, so
   * a tree whose root is another type fails with ClassCastException after all the lookups succeed.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each CompletableWidget field from here on comes from one findViewById in bind. They are public
   * so callers reach the widgets directly without another lookup.
   */
  @NonNull
  public final CompletableWidget cwBigPersonFragment;

  @NonNull
  public final CompletableWidget cwGoToHealthPassPromo;

  @NonNull
  public final CompletableWidget cwGoToHelp;

  @NonNull
  public final CompletableWidget cwGoToMobilePass;

  @NonNull
  public final CompletableWidget cwGoToOnboarding;

  @NonNull
  public final CompletableWidget cwGoToPassInvite;

  @NonNull
  public final CompletableWidget cwGoToPassesFlow;

  @NonNull
  public final CompletableWidget cwGoToReaderDiagnostic;

  @NonNull
  public final CompletableWidget cwGoToSettings;

  @NonNull
  public final CompletableWidget cwGoToSharedElementTransition;

  @NonNull
  public final CompletableWidget cwGoToVaccineUploadFlow;

  @NonNull
  public final CompletableWidget cwHomeV2;

  @NonNull
  public final CompletableWidget cwOrgPassRequiredCheckin;

  @NonNull
  public final CompletableWidget cwRemoveHealthData;

  @NonNull
  public final CompletableWidget cwRemoveMinimizedWidgets;

  @NonNull
  public final CompletableWidget cwRemoveMobileId;

  @NonNull
  public final CompletableWidget cwVerifiedIdBump;

  @NonNull
  public final CompletableWidget removePendingHealthRequestIgnore;

  /**
   * Found by the ID toolbar. findViewById returns the first match in the tree, so a second view
   * with that ID would not be the one bound.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDevToolsTitle;

  /**
   * Private, so bind, which has checked every argument for null, is the only way to create an
   * instance.
   */
  private ActivityDevToolsBinding(@NonNull ScrollView rootView,
      @NonNull CompletableWidget cwBigPersonFragment,
      @NonNull CompletableWidget cwGoToHealthPassPromo, @NonNull CompletableWidget cwGoToHelp,
      @NonNull CompletableWidget cwGoToMobilePass, @NonNull CompletableWidget cwGoToOnboarding,
      @NonNull CompletableWidget cwGoToPassInvite, @NonNull CompletableWidget cwGoToPassesFlow,
      @NonNull CompletableWidget cwGoToReaderDiagnostic,
      @NonNull CompletableWidget cwGoToSettings,
      @NonNull CompletableWidget cwGoToSharedElementTransition,
      @NonNull CompletableWidget cwGoToVaccineUploadFlow, @NonNull CompletableWidget cwHomeV2,
      @NonNull CompletableWidget cwOrgPassRequiredCheckin,
      @NonNull CompletableWidget cwRemoveHealthData,
      @NonNull CompletableWidget cwRemoveMinimizedWidgets,
      @NonNull CompletableWidget cwRemoveMobileId, @NonNull CompletableWidget cwVerifiedIdBump,
      @NonNull CompletableWidget removePendingHealthRequestIgnore,
      @NonNull Toolbar toolbar, @NonNull TextView tvDevToolsTitle) {
    this.rootView = rootView;
    this.cwBigPersonFragment = cwBigPersonFragment;
    this.cwGoToHealthPassPromo = cwGoToHealthPassPromo;
    this.cwGoToHelp = cwGoToHelp;
    this.cwGoToMobilePass = cwGoToMobilePass;
    this.cwGoToOnboarding = cwGoToOnboarding;
    this.cwGoToPassInvite = cwGoToPassInvite;
    this.cwGoToPassesFlow = cwGoToPassesFlow;
    this.cwGoToReaderDiagnostic = cwGoToReaderDiagnostic;
    this.cwGoToSettings = cwGoToSettings;
    this.cwGoToSharedElementTransition = cwGoToSharedElementTransition;
    this.cwGoToVaccineUploadFlow = cwGoToVaccineUploadFlow;
    this.cwHomeV2 = cwHomeV2;
    this.cwOrgPassRequiredCheckin = cwOrgPassRequiredCheckin;
    this.cwRemoveHealthData = cwRemoveHealthData;
    this.cwRemoveMinimizedWidgets = cwRemoveMinimizedWidgets;
    this.cwRemoveMobileId = cwRemoveMobileId;
    this.cwVerifiedIdBump = cwVerifiedIdBump;
    this.removePendingHealthRequestIgnore = removePendingHealthRequestIgnore;
    this.toolbar = toolbar;
    this.tvDevToolsTitle = tvDevToolsTitle;
  }

  /**
   * Returns the root with its narrowed ScrollView type, satisfying ViewBinding's getRoot.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated without parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout's own root rather than the parent,
    // which is what bind expects. A given parent still supplies layout params. The addView below
    // runs on parent, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_dev_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevToolsBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets one failure path serve all twenty lookups. Each break skips straight
    // to the resource-name lookup below, with id still set to the ID that failed.
    missingId: {
      // Lookups run in the same order as the constructor's parameters. If several children are
      // missing, only the first one in this order is reported.
      id = R.id.cw_big_person_fragment;
      CompletableWidget cwBigPersonFragment = rootView.findViewById(id);
      if (cwBigPersonFragment == null) {
        break missingId;
      }

      id = R.id.cw_go_to_health_pass_promo;
      CompletableWidget cwGoToHealthPassPromo = rootView.findViewById(id);
      if (cwGoToHealthPassPromo == null) {
        break missingId;
      }

      id = R.id.cw_go_to_help;
      CompletableWidget cwGoToHelp = rootView.findViewById(id);
      if (cwGoToHelp == null) {
        break missingId;
      }

      id = R.id.cw_go_to_mobile_pass;
      CompletableWidget cwGoToMobilePass = rootView.findViewById(id);
      if (cwGoToMobilePass == null) {
        break missingId;
      }

      id = R.id.cw_go_to_onboarding;
      CompletableWidget cwGoToOnboarding = rootView.findViewById(id);
      if (cwGoToOnboarding == null) {
        break missingId;
      }

      id = R.id.cw_go_to_pass_invite;
      CompletableWidget cwGoToPassInvite = rootView.findViewById(id);
      if (cwGoToPassInvite == null) {
        break missingId;
      }

      id = R.id.cw_go_to_passes_flow;
      CompletableWidget cwGoToPassesFlow = rootView.findViewById(id);
      if (cwGoToPassesFlow == null) {
        break missingId;
      }

      id = R.id.cw_go_to_reader_diagnostic;
      CompletableWidget cwGoToReaderDiagnostic = rootView.findViewById(id);
      if (cwGoToReaderDiagnostic == null) {
        break missingId;
      }

      id = R.id.cw_go_to_settings;
      CompletableWidget cwGoToSettings = rootView.findViewById(id);
      if (cwGoToSettings == null) {
        break missingId;
      }

      id = R.id.cw_go_to_shared_element_transition;
      CompletableWidget cwGoToSharedElementTransition = rootView.findViewById(id);
      if (cwGoToSharedElementTransition == null) {
        break missingId;
      }

      id = R.id.cw_go_to_vaccine_upload_flow;
      CompletableWidget cwGoToVaccineUploadFlow = rootView.findViewById(id);
      if (cwGoToVaccineUploadFlow == null) {
        break missingId;
      }

      id = R.id.cw_home_v2;
      CompletableWidget cwHomeV2 = rootView.findViewById(id);
      if (cwHomeV2 == null) {
        break missingId;
      }

      id = R.id.cw_org_pass_required_checkin;
      CompletableWidget cwOrgPassRequiredCheckin = rootView.findViewById(id);
      if (cwOrgPassRequiredCheckin == null) {
        break missingId;
      }

      id = R.id.cw_remove_health_data;
      CompletableWidget cwRemoveHealthData = rootView.findViewById(id);
      if (cwRemoveHealthData == null) {
        break missingId;
      }

      id = R.id.cw_remove_minimized_widgets;
      CompletableWidget cwRemoveMinimizedWidgets = rootView.findViewById(id);
      if (cwRemoveMinimizedWidgets == null) {
        break missingId;
      }

      id = R.id.cw_remove_mobile_id;
      CompletableWidget cwRemoveMobileId = rootView.findViewById(id);
      if (cwRemoveMobileId == null) {
        break missingId;
      }

      id = R.id.cw_verified_id_bump;
      CompletableWidget cwVerifiedIdBump = rootView.findViewById(id);
      if (cwVerifiedIdBump == null) {
        break missingId;
      }

      // This widget's ID lacks the cw_ prefix of the others but is checked in exactly the same
      // way.
      id = R.id.remove_pending_health_request_ignore;
      CompletableWidget removePendingHealthRequestIgnore = rootView.findViewById(id);
      if (removePendingHealthRequestIgnore == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means every child was found non-null.
      id = R.id.tv_dev_tools_title;
      TextView tvDevToolsTitle = rootView.findViewById(id);
      if (tvDevToolsTitle == null) {
        break missingId;
      }

      // Arguments are passed by position, so reordering the constructor parameters needs the same
      // change here. Swapping two CompletableWidgets would still compile and quietly bind the
      // wrong fields.
      return new ActivityDevToolsBinding((ScrollView) rootView, cwBigPersonFragment,
          cwGoToHealthPassPromo, cwGoToHelp, cwGoToMobilePass, cwGoToOnboarding, cwGoToPassInvite,
          cwGoToPassesFlow, cwGoToReaderDiagnostic, cwGoToSettings, cwGoToSharedElementTransition,
          cwGoToVaccineUploadFlow, cwHomeV2, cwOrgPassRequiredCheckin, cwRemoveHealthData,
          cwRemoveMinimizedWidgets, cwRemoveMobileId, cwVerifiedIdBump,
          removePendingHealthRequestIgnore, toolbar, tvDevToolsTitle);
    }
    // Example: if cw_go_to_help is absent, id is R.id.cw_go_to_help and the message ends with its
    // full resource name, such as co.rallaro:id/cw_go_to_help.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child surfaces here, at bind time, instead of later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
