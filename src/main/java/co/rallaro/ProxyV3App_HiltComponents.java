/*
 * Declares the Dagger component tree Hilt uses for this app. A singleton root sits at the top,
 * with an activity-retained level and a service level beneath it; the ViewModel and activity
 * levels sit under the retained one, and fragment and view levels sit under the activity. Each
 * level is an abstract class whose annotation lists the modules it installs. Its implemented
 * interfaces are the injectors and entry points that Hilt casts it to when it injects an Android
 * class or needs a child builder. The small builder modules near the end link parents to children:
 * a component that installs one can supply that child's Builder under Hilt's generic builder type.
 * Dagger implements these abstract types from their annotations, and each component instance keeps
 * its own scoped objects.
 */
package co.rallaro;

import co.rallaro.alert.AlertActivity_GeneratedInjector;
import co.rallaro.alert.AlertViewModel_HiltModules;
import co.rallaro.alert.AlertableViewModel_HiltModules;
import co.rallaro.alert.AppUpdateActivity_GeneratedInjector;
import co.rallaro.alert.AppUpdateViewModel_HiltModules;
import co.rallaro.alert.expressmode.ExpressModeAlertActivity_GeneratedInjector;
import co.rallaro.alert.expressmode.ExpressModeAlertViewModel_HiltModules;
import co.rallaro.carousel.OnboardingCarouselActivity_GeneratedInjector;
import co.rallaro.carousel.OnboardingCarouselViewModel_HiltModules;
import co.rallaro.carousel.OnboardingReturningUserCarouselActivity_GeneratedInjector;
import co.rallaro.common.di.CommonModule;
import co.rallaro.common.di.HiltWrapper_CommonModule_BindsModule;
import co.rallaro.common.ui.camera.CameraSupportViewModel_HiltModules;
import co.rallaro.common.ui.gallery.GallerySupportViewModel_HiltModules;
import co.rallaro.common.ui.generic.GenericCompletionActivity_GeneratedInjector;
import co.rallaro.common.ui.generic.GenericDatePickerActivity_GeneratedInjector;
import co.rallaro.common.ui.generic.GenericDocumentPhotoActivity_GeneratedInjector;
import co.rallaro.common.ui.generic.GenericDocumentPhotoConfirmActivity_GeneratedInjector;
import co.rallaro.common.ui.generic.GenericDualActionSplashActivity_GeneratedInjector;
import co.rallaro.common.ui.generic.GenericThisOrThatRequiredActivity_GeneratedInjector;
import co.rallaro.common.ui.generic.models.GenericDocumentPhotoViewModel_HiltModules;
import co.rallaro.common.ui.permissions.PermissionRequestViewModel_HiltModules;
import co.rallaro.contextual.ContextualViewModel_HiltModules;
import co.rallaro.contextual.alerts.LimitedSupportCheckInActivity_GeneratedInjector;
import co.rallaro.contextual.alerts.LimitedSupportCheckInViewModel_HiltModules;
import co.rallaro.contextual.bottomsheet.addemail.AddEmailBottomSheetFragment_GeneratedInjector;
import co.rallaro.contextual.bottomsheet.addemail.AddEmailBottomSheetViewModel_HiltModules;
import co.rallaro.contextual.bottomsheet.doordetails.DoorDetailBottomSheetViewModel_HiltModules;
import co.rallaro.contextual.bottomsheet.doordetails.DoorDetailsBottomSheetFragment_GeneratedInjector;
import co.rallaro.contextual.bottomsheet.kioskdetails.KioskAutoCheckInBottomSheetFragment_GeneratedInjector;
import co.rallaro.contextual.bottomsheet.kioskdetails.KioskAutoCheckInBottomSheetViewModel_HiltModules;
import co.rallaro.contextual.bottomsheet.kioskdetails.KioskCheckedInBottomSheetFragment_GeneratedInjector;
import co.rallaro.contextual.bottomsheet.kioskdetails.KioskCheckedInBottomSheetViewModel_HiltModules;
import co.rallaro.contextual.bottomsheet.kioskdetails.KioskOrgRequiredBottomSheetFragment_GeneratedInjector;
import co.rallaro.contextual.bottomsheet.kioskdetails.KioskShareableBottomSheetFragment_GeneratedInjector;
import co.rallaro.contextual.bottomsheet.kioskdetails.KioskShareableBottomSheetViewModel_HiltModules;
import co.rallaro.contextual.bottomsheet.persondetails.PersonBottomSheetFragment_GeneratedInjector;
import co.rallaro.contextual.bottomsheet.persondetails.PersonShareableBottomSheetFragment_GeneratedInjector;
import co.rallaro.contextual.bottomsheet.persondetails.PersonShareableBottomSheetViewModel_HiltModules;
import co.rallaro.devtools.DevToolsActivity_GeneratedInjector;
import co.rallaro.devtools.DevToolsViewModel_HiltModules;
import co.rallaro.devtools.diagnostic.DebugReaderListActivity_GeneratedInjector;
import co.rallaro.devtools.diagnostic.DebugReaderListViewModel_HiltModules;
import co.rallaro.devtools.diagnostic.ReaderDiagnosticLogActivity_GeneratedInjector;
import co.rallaro.devtools.diagnostic.ReaderDiagnosticLogViewModel_HiltModules;
import co.rallaro.di.AppDiEntryPoint;
import co.rallaro.di.HiltViewModelMapBridge;
import co.rallaro.di.HiltWrapper_ProxyModule_BindsModule;
import co.rallaro.di.ProxyModule;
import co.rallaro.di.UiComponentsModule;
import co.rallaro.firsttimeuse.FirstTimeUseActivity_GeneratedInjector;
import co.rallaro.firsttimeuse.FirstTimeUseViewModel_HiltModules;
import co.rallaro.health.healthScreen.SelfReportActivity_GeneratedInjector;
import co.rallaro.health.healthScreen.SelfReportSplashFragment_GeneratedInjector;
import co.rallaro.health.healthScreen.SelfReportSurveyViewModel_HiltModules;
import co.rallaro.health.healthScreen.SelfReportViewModel_HiltModules;
import co.rallaro.health.healthScreen.surveyItemType.HealthSurveyFragmentSingle_GeneratedInjector;
import co.rallaro.health.passActivity.HealthPassActivity_GeneratedInjector;
import co.rallaro.health.passActivity.HealthPassViewModel_HiltModules;
import co.rallaro.health.request.HealthShareRequestActivity_GeneratedInjector;
import co.rallaro.health.request.HealthShareRequestViewModel_HiltModules;
import co.rallaro.health.schedule.HealthPassTestScheduleActivity_GeneratedInjector;
import co.rallaro.health.setup.HealthPassSetupFlowActivity_GeneratedInjector;
import co.rallaro.health.setup.HealthPassSetupFlowViewModel_HiltModules;
import co.rallaro.health.setup.TestSetupFlowActivity_GeneratedInjector;
import co.rallaro.health.setup.VaccinationSetupFlowActivity_GeneratedInjector;
import co.rallaro.health.testResult.ManualTestResultUploadFlowActivity_GeneratedInjector;
import co.rallaro.health.testResult.ManualTestResultUploadFlowViewModel_HiltModules;
import co.rallaro.health.testResult.TestResultViewActivity_GeneratedInjector;
import co.rallaro.health.testResult.TestResultViewViewModel_HiltModules;
import co.rallaro.health.vaccination.VaccineCertificateViewActivity_GeneratedInjector;
import co.rallaro.health.vaccination.VaccineCertificateViewViewModel_HiltModules;
import co.rallaro.home.AppStatusViewModel_HiltModules;
import co.rallaro.home.HomeActivity_GeneratedInjector;
import co.rallaro.home.HomeViewModel_HiltModules;
import co.rallaro.home.ItemViewModel_HiltModules;
import co.rallaro.home.SharedContextualBottomSheetViewModel_HiltModules;
import co.rallaro.home.fragments.ContextualFragment_GeneratedInjector;
import co.rallaro.home.fragments.HomeFragmentViewModel_HiltModules;
import co.rallaro.home.fragments.HomeFragment_GeneratedInjector;
import co.rallaro.nearby.ReadersNearbyActivity_GeneratedInjector;
import co.rallaro.nearby.ReadersNearbyViewModel_HiltModules;
import co.rallaro.onboarding.OnBoardingViewModel_HiltModules;
import co.rallaro.onboarding.OnboardingActivity_GeneratedInjector;
import co.rallaro.onboarding.activated.DeviceActivatedActivity_GeneratedInjector;
import co.rallaro.onboarding.activated.DeviceActivatedViewModel_HiltModules;
import co.rallaro.onboarding.bluetooth.BluetoothEnablementFragment_GeneratedInjector;
import co.rallaro.onboarding.bluetooth.BluetoothEnablementViewModel_HiltModules;
import co.rallaro.onboarding.code.VerifyEmailFragment_GeneratedInjector;
import co.rallaro.onboarding.code.VerifyEmailViewModel_HiltModules;
import co.rallaro.onboarding.email.EnterEmailAddressFragment_GeneratedInjector;
import co.rallaro.onboarding.email.EnterEmailViewModel_HiltModules;
import co.rallaro.onboarding.location.LocationPermissionFragment_GeneratedInjector;
import co.rallaro.onboarding.location.LocationPermissionViewModel_HiltModules;
import co.rallaro.onboarding.name.EnterConfirmNameFragment_GeneratedInjector;
import co.rallaro.onboarding.name.EnterNameViewModel_HiltModules;
import co.rallaro.onboarding.photo.PhotoCropFragment_GeneratedInjector;
import co.rallaro.onboarding.photo.PhotoSourceSelectionFragment_GeneratedInjector;
import co.rallaro.onboarding.photo.PhotoSourceSelectionViewModel_HiltModules;
import co.rallaro.onboarding.photo.ProfilePhotoViewModel_HiltModules;
import co.rallaro.onboarding.splash.OnboardingSplashFragment_GeneratedInjector;
import co.rallaro.pass.health.di.HealthEntryPoint;
import co.rallaro.pass.health.di.HealthModule;
import co.rallaro.pass.health.di.HiltWrapper_HealthModule_BindsModule;
import co.rallaro.pass.health.setup.HealthPassSetupFragment_GeneratedInjector;
import co.rallaro.pass.health.setup.HealthPassSetupViewModel_HiltModules;
import co.rallaro.pass.health.vaccination.VaccineUploadFlowActivity_GeneratedInjector;
import co.rallaro.pass.health.vaccination.VaccineUploadFlowViewModel_HiltModules;
import co.rallaro.pass.health.vaccination.qr.AddDigitalVaccinePassportSplashActivity_GeneratedInjector;
import co.rallaro.pass.health.vaccination.qr.AddDigitalVaccinePassportSplashViewModel_HiltModules;
import co.rallaro.pass.health.vaccination.qr.ConfirmPendingQrCertificateActivity_GeneratedInjector;
import co.rallaro.pass.health.vaccination.qr.ConfirmPendingQrCertificateViewModel_HiltModules;
import co.rallaro.pass.health.vaccination.qr.DisplayDigitalVaccinePassportActivity_GeneratedInjector;
import co.rallaro.pass.health.vaccination.qr.DisplayDigitalVaccinePassportViewModel_HiltModules;
import co.rallaro.pass.health.vaccination.qr.scanning.QrCodePhotoReaderActivity_GeneratedInjector;
import co.rallaro.pass.health.vaccination.qr.scanning.QrCodePhotoReaderViewModel_HiltModules;
import co.rallaro.pass.health.vaccination.qr.scanning.QrCodeVideoReaderActivity_GeneratedInjector;
import co.rallaro.pass.health.vaccination.qr.scanning.QrCodeVideoReaderViewModel_HiltModules;
import co.rallaro.passes.demoscreen.PassesActivity_GeneratedInjector;
import co.rallaro.passes.demoscreen.PassesViewModel_HiltModules;
import co.rallaro.passes.di.HiltWrapper_PassesModule_BindsModule;
import co.rallaro.passes.di.PassesModule;
import co.rallaro.passes.organization.OrgPassActivity_GeneratedInjector;
import co.rallaro.passes.organization.OrgPassViewModel_HiltModules;
import co.rallaro.passes.organization.badge.OrgPassBadgeActivity_GeneratedInjector;
import co.rallaro.passes.organization.badge.OrgPassBadgeViewModel_HiltModules;
import co.rallaro.passes.organization.bottomsheet.PassInvitationBottomSheetFragment_GeneratedInjector;
import co.rallaro.passes.organization.bottomsheet.PassInvitationBottomSheetViewModel_HiltModules;
import co.rallaro.passes.organization.sites.OrgPassSitesActivity_GeneratedInjector;
import co.rallaro.passes.organization.sites.OrgPassSitesViewModel_HiltModules;
import co.rallaro.pxfeatureflags.di.FeatureFlagConfigModule;
import co.rallaro.pxfeatureflags.di.HiltWrapper_FeatureFlagConfigModule_BindsModule;
import co.rallaro.pxmobileid.di.MobileIdModule;
import co.rallaro.pxmobileid.ui.MobileIDPassDetailActivity_GeneratedInjector;
import co.rallaro.pxmobileid.ui.MobileIDPassShowCaseActivity_GeneratedInjector;
import co.rallaro.pxmobileid.ui.MobileIdImageViewerActivity_GeneratedInjector;
import co.rallaro.pxmobileid.ui.MobileIdImageViewerViewModel_HiltModules;
import co.rallaro.pxmobileid.ui.MobileIdPassDetailViewModel_HiltModules;
import co.rallaro.qr.HealthPassQrActivity_GeneratedInjector;
import co.rallaro.qr.HealthQrShareViewModel_HiltModules;
import co.rallaro.remoteconfig.di.HiltWrapper_RemoteConfigModule_BindsModule;
import co.rallaro.remoteconfig.di.RemoteConfigDiEntryPoint;
import co.rallaro.remoteconfig.di.RemoteConfigModule;
import co.rallaro.sdkclient.di.HiltWrapper_SDKClientModule_BindsModule;
import co.rallaro.sdkclient.di.SDKClientModule;
import co.rallaro.settings.SettingsActivity_GeneratedInjector;
import co.rallaro.settings.SettingsViewModel_HiltModules;
import co.rallaro.settings.expressmode.ExpressModeSettingActivity_GeneratedInjector;
import co.rallaro.settings.expressmode.ExpressModeSettingViewModel_HiltModules;
import co.rallaro.settings.identifier.AddIdentifierActivity_GeneratedInjector;
import co.rallaro.settings.identifier.AddIdentifierViewModel_HiltModules;
import co.rallaro.settings.identifier.IdentifierInfoActivity_GeneratedInjector;
import co.rallaro.settings.identifier.IdentifierInfoViewModel_HiltModules;
import co.rallaro.settings.profile.ProxyProfileActivity_GeneratedInjector;
import co.rallaro.settings.profile.ProxyProfileViewModel_HiltModules;
import co.rallaro.settings.profile.UpdatePhotoActivity_GeneratedInjector;
import co.rallaro.settings.profile.UpdatePhotoViewModel_HiltModules;
import co.rallaro.settings.profile.name.ProfileEditNameActivity_GeneratedInjector;
import co.rallaro.settings.profile.name.ProfileEditNameViewModel_HiltModules;
import co.rallaro.troubleshoot.gethelp.GetHelpActivity_GeneratedInjector;
import co.rallaro.troubleshoot.gethelp.GetHelpViewModel_HiltModules;
import co.rallaro.troubleshoot.summary.HelpReportSummaryActivity_GeneratedInjector;
import co.rallaro.troubleshoot.passTroubleshoot.PassTroubleshootActivity_GeneratedInjector;
import co.rallaro.troubleshoot.passTroubleshoot.PassTroubleshootViewModel_HiltModules;
import co.rallaro.troubleshoot.helpReport.HelpReportActivity_GeneratedInjector;
import co.rallaro.troubleshoot.helpReport.HelpReportViewModel_HiltModules;
import co.rallaro.troubleshoot.readerTroubleshoot.ReaderTroubleshootActivity_GeneratedInjector;
import co.rallaro.troubleshoot.readerTroubleshoot.ReaderTroubleshootViewModel_HiltModules;
import co.rallaro.troubleshoot.summary.HelpReportSummaryViewModel_HiltModules;
import co.rallaro.uicomponents.UiComponentsEntryPoint;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Acts only as a namespace. Every member is a nested static class or a nested interface, so
 * callers refer to those types directly and never need an instance of the holder.
 */
public final class ProxyV3App_HiltComponents {
  /**
   * Private so that the holder cannot be instantiated.
   */
  private ProxyV3App_HiltComponents() {
  }

  /**
   * Per-activity component, a child of ActivityRetainedC because ActivityRetainedC installs
   * ActivityCBuilderModule. HiltWrapper_ActivityModule supplies the activity-level base bindings.
   * The DefaultViewModelFactories activity module, together with
   * DefaultViewModelFactories.ActivityEntryPoint, lets an activity obtain its default ViewModel
   * factory here. Installing FragmentCBuilderModule and ViewCBuilderModule makes FragmentC and
   * ViewC its children. Each *_GeneratedInjector interface in the implements list carries one
   * activity's inject method. Hilt reaches that method by casting this component to the interface,
   * so an activity left out of the list fails with a cast error when it injects, not when the
   * graph is built.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements AlertActivity_GeneratedInjector,
      AppUpdateActivity_GeneratedInjector,
      ExpressModeAlertActivity_GeneratedInjector,
      OnboardingCarouselActivity_GeneratedInjector,
      OnboardingReturningUserCarouselActivity_GeneratedInjector,
      GenericCompletionActivity_GeneratedInjector,
      GenericDatePickerActivity_GeneratedInjector,
      GenericDocumentPhotoActivity_GeneratedInjector,
      GenericDocumentPhotoConfirmActivity_GeneratedInjector,
      GenericDualActionSplashActivity_GeneratedInjector,
      GenericThisOrThatRequiredActivity_GeneratedInjector,
      LimitedSupportCheckInActivity_GeneratedInjector,
      DevToolsActivity_GeneratedInjector,
      DebugReaderListActivity_GeneratedInjector,
      ReaderDiagnosticLogActivity_GeneratedInjector,
      FirstTimeUseActivity_GeneratedInjector,
      SelfReportActivity_GeneratedInjector,
      HealthPassActivity_GeneratedInjector,
      HealthShareRequestActivity_GeneratedInjector,
      HealthPassTestScheduleActivity_GeneratedInjector,
      HealthPassSetupFlowActivity_GeneratedInjector,
      TestSetupFlowActivity_GeneratedInjector,
      VaccinationSetupFlowActivity_GeneratedInjector,
      ManualTestResultUploadFlowActivity_GeneratedInjector,
      TestResultViewActivity_GeneratedInjector,
      VaccineCertificateViewActivity_GeneratedInjector,
      HomeActivity_GeneratedInjector,
      ReadersNearbyActivity_GeneratedInjector,
      OnboardingActivity_GeneratedInjector,
      DeviceActivatedActivity_GeneratedInjector,
      VaccineUploadFlowActivity_GeneratedInjector,
      AddDigitalVaccinePassportSplashActivity_GeneratedInjector,
      ConfirmPendingQrCertificateActivity_GeneratedInjector,
      DisplayDigitalVaccinePassportActivity_GeneratedInjector,
      QrCodePhotoReaderActivity_GeneratedInjector,
      QrCodeVideoReaderActivity_GeneratedInjector,
      PassesActivity_GeneratedInjector,
      OrgPassActivity_GeneratedInjector,
      OrgPassBadgeActivity_GeneratedInjector,
      OrgPassSitesActivity_GeneratedInjector,
      MobileIDPassDetailActivity_GeneratedInjector,
      MobileIDPassShowCaseActivity_GeneratedInjector,
      MobileIdImageViewerActivity_GeneratedInjector,
      HealthPassQrActivity_GeneratedInjector,
      SettingsActivity_GeneratedInjector,
      ExpressModeSettingActivity_GeneratedInjector,
      AddIdentifierActivity_GeneratedInjector,
      IdentifierInfoActivity_GeneratedInjector,
      ProxyProfileActivity_GeneratedInjector,
      UpdatePhotoActivity_GeneratedInjector,
      ProfileEditNameActivity_GeneratedInjector,
      GetHelpActivity_GeneratedInjector,
      HelpReportSummaryActivity_GeneratedInjector,
      PassTroubleshootActivity_GeneratedInjector,
      HelpReportActivity_GeneratedInjector,
      ReaderTroubleshootActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Obtained by Hilt's activity component manager through the ActivityComponentBuilderEntryPoint
    // that ActivityRetainedC implements, typed as ActivityComponentBuilder because of the binding
    // in ActivityCBuilderModule. The caller passes the Activity instance before build(). Dagger's
    // build() rejects a builder whose required instance was never set, so that order matters.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Component that lasts as long as an activity's retained state, so it survives configuration
   * changes such as rotation. Bindings marked ActivityRetainedScoped are created once per instance
   * of it and shared by every ActivityC and ViewModelC beneath it. Each KeyModule contributes one
   * ViewModel class name to the set Hilt checks to decide whether its own factory should build a
   * requested ViewModel. The matching BindsModule entries live in ViewModelC, and the factory
   * looks up the provider by the same name. A ViewModel added to one list therefore needs the
   * other too, or requesting it fails. The lifecycle module supplies the ActivityRetainedLifecycle
   * that the retained lifecycle entry point exposes.
   */
  @Subcomponent(
      modules = {
          AddDigitalVaccinePassportSplashViewModel_HiltModules.KeyModule.class,
          AddEmailBottomSheetViewModel_HiltModules.KeyModule.class,
          AddIdentifierViewModel_HiltModules.KeyModule.class,
          AlertViewModel_HiltModules.KeyModule.class,
          AlertableViewModel_HiltModules.KeyModule.class,
          AppStatusViewModel_HiltModules.KeyModule.class,
          AppUpdateViewModel_HiltModules.KeyModule.class,
          BluetoothEnablementViewModel_HiltModules.KeyModule.class,
          CameraSupportViewModel_HiltModules.KeyModule.class,
          ConfirmPendingQrCertificateViewModel_HiltModules.KeyModule.class,
          ContextualViewModel_HiltModules.KeyModule.class,
          DebugReaderListViewModel_HiltModules.KeyModule.class,
          DevToolsViewModel_HiltModules.KeyModule.class,
          DeviceActivatedViewModel_HiltModules.KeyModule.class,
          DisplayDigitalVaccinePassportViewModel_HiltModules.KeyModule.class,
          DoorDetailBottomSheetViewModel_HiltModules.KeyModule.class,
          EnterEmailViewModel_HiltModules.KeyModule.class,
          EnterNameViewModel_HiltModules.KeyModule.class,
          ExpressModeAlertViewModel_HiltModules.KeyModule.class,
          ExpressModeSettingViewModel_HiltModules.KeyModule.class,
          FirstTimeUseViewModel_HiltModules.KeyModule.class,
          GallerySupportViewModel_HiltModules.KeyModule.class,
          GenericDocumentPhotoViewModel_HiltModules.KeyModule.class,
          GetHelpViewModel_HiltModules.KeyModule.class,
          PassTroubleshootViewModel_HiltModules.KeyModule.class,
          HelpReportViewModel_HiltModules.KeyModule.class,
          ReaderTroubleshootViewModel_HiltModules.KeyModule.class,
          HealthPassSetupFlowViewModel_HiltModules.KeyModule.class,
          HealthPassSetupViewModel_HiltModules.KeyModule.class,
          HealthPassViewModel_HiltModules.KeyModule.class,
          HealthQrShareViewModel_HiltModules.KeyModule.class,
          HealthShareRequestViewModel_HiltModules.KeyModule.class,
          HelpReportSummaryViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltViewModelMapBridge.KeySetModule.class,
          HomeFragmentViewModel_HiltModules.KeyModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          IdentifierInfoViewModel_HiltModules.KeyModule.class,
          ItemViewModel_HiltModules.KeyModule.class,
          KioskAutoCheckInBottomSheetViewModel_HiltModules.KeyModule.class,
          KioskCheckedInBottomSheetViewModel_HiltModules.KeyModule.class,
          KioskShareableBottomSheetViewModel_HiltModules.KeyModule.class,
          LimitedSupportCheckInViewModel_HiltModules.KeyModule.class,
          LocationPermissionViewModel_HiltModules.KeyModule.class,
          ManualTestResultUploadFlowViewModel_HiltModules.KeyModule.class,
          MobileIdImageViewerViewModel_HiltModules.KeyModule.class,
          MobileIdPassDetailViewModel_HiltModules.KeyModule.class,
          OnBoardingViewModel_HiltModules.KeyModule.class,
          OnboardingCarouselViewModel_HiltModules.KeyModule.class,
          OrgPassBadgeViewModel_HiltModules.KeyModule.class,
          OrgPassSitesViewModel_HiltModules.KeyModule.class,
          OrgPassViewModel_HiltModules.KeyModule.class,
          PassInvitationBottomSheetViewModel_HiltModules.KeyModule.class,
          PassesViewModel_HiltModules.KeyModule.class,
          PermissionRequestViewModel_HiltModules.KeyModule.class,
          PersonShareableBottomSheetViewModel_HiltModules.KeyModule.class,
          PhotoSourceSelectionViewModel_HiltModules.KeyModule.class,
          ProfileEditNameViewModel_HiltModules.KeyModule.class,
          ProfilePhotoViewModel_HiltModules.KeyModule.class,
          ProxyProfileViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          QrCodePhotoReaderViewModel_HiltModules.KeyModule.class,
          QrCodeVideoReaderViewModel_HiltModules.KeyModule.class,
          ReaderDiagnosticLogViewModel_HiltModules.KeyModule.class,
          ReadersNearbyViewModel_HiltModules.KeyModule.class,
          SelfReportSurveyViewModel_HiltModules.KeyModule.class,
          SelfReportViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          SharedContextualBottomSheetViewModel_HiltModules.KeyModule.class,
          TestResultViewViewModel_HiltModules.KeyModule.class,
          UpdatePhotoViewModel_HiltModules.KeyModule.class,
          VaccineCertificateViewViewModel_HiltModules.KeyModule.class,
          VaccineUploadFlowViewModel_HiltModules.KeyModule.class,
          VerifyEmailViewModel_HiltModules.KeyModule.class
      }
  )
  @dagger.hilt.android.scopes.ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Fetched from SingletonC through the ActivityRetainedComponentBuilderEntryPoint the root
    // implements. ActivityRetainedCBuilderModule binds it to the generic
    // ActivityRetainedComponentBuilder type that this entry point returns, which is how the
    // retained manager creates one component per retained activity scope.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Component built anew for each ViewModel that Hilt's factory creates, a child of
   * ActivityRetainedC through ViewModelCBuilderModule. Each BindsModule here binds one ViewModel
   * into a map keyed by class name. HiltViewModelFactory reads that map through
   * ViewModelFactoriesEntryPoint and calls the provider for the requested class. Because a fresh
   * instance is made per creation, an unscoped binding provided here is new for every ViewModel.
   * Retained and singleton bindings still come shared from the ancestors. Activity and fragment
   * bindings are not visible here, since ActivityC is a sibling, not a parent.
   */
  @Subcomponent(
      modules = {
          AddDigitalVaccinePassportSplashViewModel_HiltModules.BindsModule.class,
          AddEmailBottomSheetViewModel_HiltModules.BindsModule.class,
          AddIdentifierViewModel_HiltModules.BindsModule.class,
          AlertViewModel_HiltModules.BindsModule.class,
          AlertableViewModel_HiltModules.BindsModule.class,
          AppStatusViewModel_HiltModules.BindsModule.class,
          AppUpdateViewModel_HiltModules.BindsModule.class,
          BluetoothEnablementViewModel_HiltModules.BindsModule.class,
          CameraSupportViewModel_HiltModules.BindsModule.class,
          ConfirmPendingQrCertificateViewModel_HiltModules.BindsModule.class,
          ContextualViewModel_HiltModules.BindsModule.class,
          DebugReaderListViewModel_HiltModules.BindsModule.class,
          DevToolsViewModel_HiltModules.BindsModule.class,
          DeviceActivatedViewModel_HiltModules.BindsModule.class,
          DisplayDigitalVaccinePassportViewModel_HiltModules.BindsModule.class,
          DoorDetailBottomSheetViewModel_HiltModules.BindsModule.class,
          EnterEmailViewModel_HiltModules.BindsModule.class,
          EnterNameViewModel_HiltModules.BindsModule.class,
          ExpressModeAlertViewModel_HiltModules.BindsModule.class,
          ExpressModeSettingViewModel_HiltModules.BindsModule.class,
          FirstTimeUseViewModel_HiltModules.BindsModule.class,
          GallerySupportViewModel_HiltModules.BindsModule.class,
          GenericDocumentPhotoViewModel_HiltModules.BindsModule.class,
          GetHelpViewModel_HiltModules.BindsModule.class,
          PassTroubleshootViewModel_HiltModules.BindsModule.class,
          HelpReportViewModel_HiltModules.BindsModule.class,
          ReaderTroubleshootViewModel_HiltModules.BindsModule.class,
          HealthPassSetupFlowViewModel_HiltModules.BindsModule.class,
          HealthPassSetupViewModel_HiltModules.BindsModule.class,
          HealthPassViewModel_HiltModules.BindsModule.class,
          HealthQrShareViewModel_HiltModules.BindsModule.class,
          HealthShareRequestViewModel_HiltModules.BindsModule.class,
          HelpReportSummaryViewModel_HiltModules.BindsModule.class,
          HiltViewModelMapBridge.MapModule.class,
          HomeFragmentViewModel_HiltModules.BindsModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          IdentifierInfoViewModel_HiltModules.BindsModule.class,
          ItemViewModel_HiltModules.BindsModule.class,
          KioskAutoCheckInBottomSheetViewModel_HiltModules.BindsModule.class,
          KioskCheckedInBottomSheetViewModel_HiltModules.BindsModule.class,
          KioskShareableBottomSheetViewModel_HiltModules.BindsModule.class,
          LimitedSupportCheckInViewModel_HiltModules.BindsModule.class,
          LocationPermissionViewModel_HiltModules.BindsModule.class,
          ManualTestResultUploadFlowViewModel_HiltModules.BindsModule.class,
          MobileIdImageViewerViewModel_HiltModules.BindsModule.class,
          MobileIdPassDetailViewModel_HiltModules.BindsModule.class,
          OnBoardingViewModel_HiltModules.BindsModule.class,
          OnboardingCarouselViewModel_HiltModules.BindsModule.class,
          OrgPassBadgeViewModel_HiltModules.BindsModule.class,
          OrgPassSitesViewModel_HiltModules.BindsModule.class,
          OrgPassViewModel_HiltModules.BindsModule.class,
          PassInvitationBottomSheetViewModel_HiltModules.BindsModule.class,
          PassesViewModel_HiltModules.BindsModule.class,
          PermissionRequestViewModel_HiltModules.BindsModule.class,
          PersonShareableBottomSheetViewModel_HiltModules.BindsModule.class,
          PhotoSourceSelectionViewModel_HiltModules.BindsModule.class,
          ProfileEditNameViewModel_HiltModules.BindsModule.class,
          ProfilePhotoViewModel_HiltModules.BindsModule.class,
          ProxyProfileViewModel_HiltModules.BindsModule.class,
          QrCodePhotoReaderViewModel_HiltModules.BindsModule.class,
          QrCodeVideoReaderViewModel_HiltModules.BindsModule.class,
          ReaderDiagnosticLogViewModel_HiltModules.BindsModule.class,
          ReadersNearbyViewModel_HiltModules.BindsModule.class,
          SelfReportSurveyViewModel_HiltModules.BindsModule.class,
          SelfReportViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          SharedContextualBottomSheetViewModel_HiltModules.BindsModule.class,
          TestResultViewViewModel_HiltModules.BindsModule.class,
          UpdatePhotoViewModel_HiltModules.BindsModule.class,
          VaccineCertificateViewViewModel_HiltModules.BindsModule.class,
          VaccineUploadFlowViewModel_HiltModules.BindsModule.class,
          VerifyEmailViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Used by HiltViewModelFactory, under the ViewModelComponentBuilder type, to seed each new
    // component with the SavedStateHandle of the ViewModel being created before calling build().
    // That handle is what a ViewModel constructor receives when it asks for one.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Component for Hilt-injected views that need no fragment bindings, a child of ActivityC through
   * ViewCBuilderModule. It installs no modules and lists no injector interfaces, so it offers only
   * the view passed to its builder plus what the activity level and its ancestors already provide.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Reached through ViewComponentManager.ViewComponentBuilderEntryPoint on ActivityC. The view
     * is handed to it before build().
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Component for views that carry fragment bindings, a child of FragmentC because only FragmentC
   * installs ViewWithFragmentCBuilderModule. Such a view can get one only while it is attached
   * inside a Hilt fragment. It adds no modules or injectors of its own.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Obtained through ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint on
     * FragmentC, and given the view before build().
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Per-service component, a direct child of SingletonC through ServiceCBuilderModule. A service
   * therefore sees singleton bindings but nothing from the retained, activity or ViewModel levels.
   * No service injector interfaces or service modules are listed here, so it carries only the
   * service instance set on its builder plus the root's bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * Fetched by ServiceComponentManager through the ServiceComponentBuilderEntryPoint that
     * SingletonC implements. The service instance is set before build().
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Root of the tree, with one instance per application, so each Singleton-scoped binding from
   * these modules exists once and is shared by every descendant. Hilt builds it with an
   * ApplicationContextModule made from the application, which is how the application Context
   * enters the graph. ActivityRetainedCBuilderModule and ServiceCBuilderModule hang the retained
   * and service levels under it. A binding installed here cannot depend on anything bound only in
   * a child component, because Dagger resolves a parent's bindings without seeing its children.
   * ProxyV3App_GeneratedInjector gives the application class its inject method. The other
   * implemented interfaces oblige Dagger to satisfy their methods from this root's bindings.
   */
  @Component(
      modules = {
          ApplicationContextModule.class,
          CommonModule.class,
          FeatureFlagConfigModule.class,
          HealthModule.class,
          HiltWrapper_CommonModule_BindsModule.class,
          HiltWrapper_FeatureFlagConfigModule_BindsModule.class,
          HiltWrapper_HealthModule_BindsModule.class,
          HiltWrapper_PassesModule_BindsModule.class,
          HiltWrapper_ProxyModule_BindsModule.class,
          HiltWrapper_RemoteConfigModule_BindsModule.class,
          HiltWrapper_SDKClientModule_BindsModule.class,
          MobileIdModule.class,
          PassesModule.class,
          ProxyModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          RemoteConfigModule.class,
          SDKClientModule.class,
          UiComponentsModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements ProxyV3App_GeneratedInjector, AppDiEntryPoint, HealthEntryPoint,
      RemoteConfigDiEntryPoint, UiComponentsEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }

  /**
   * Installed only by ActivityRetainedC. Listing ActivityC under subcomponents is what makes
   * ActivityC a child of that component and makes its Builder injectable there.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Abstract binding with no body: any request for the generic ActivityComponentBuilder is
     * answered with ActivityC.Builder. That is the type ActivityComponentBuilderEntryPoint hands
     * back to Hilt's activity manager.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed only by SingletonC, which places ActivityRetainedC directly beneath the root.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Provides the ActivityRetainedComponentBuilder returned by the root's retained builder entry
     * point. Without this binding that return type would have no provider and the graph would not
     * build.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed only by ActivityC, so each fragment's component has the hosting activity's component
   * as its parent and can use its bindings.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Serves FragmentComponentManager, which reaches the builder through the
     * FragmentComponentBuilderEntryPoint that ActivityC implements.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed only by SingletonC, so ServiceC sits beside ActivityRetainedC rather than below it,
   * and services cannot reach activity-retained bindings.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Answers the ServiceComponentBuilderEntryPoint on SingletonC with ServiceC.Builder.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed only by ActivityC, making ViewC a child of the activity level.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Answers ViewComponentBuilderEntryPoint on ActivityC with ViewC.Builder.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed only by ActivityRetainedC, which makes ViewModelC a sibling of ActivityC. A
   * ViewModel can use retained and singleton bindings but not activity ones such as the Activity
   * itself, and that keeps a ViewModel from holding an activity past a configuration change.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * The default factory object that ActivityC and FragmentC expose through their
     * DefaultViewModelFactories entry points receives this builder. It uses the builder to create
     * one ViewModelC per ViewModel it builds.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed only by FragmentC, the sole route by which a ViewWithFragmentC can be created.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Answers ViewWithFragmentComponentBuilderEntryPoint on FragmentC with
     * ViewWithFragmentC.Builder.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Per-fragment component, a child of ActivityC, listing the injector interfaces of the fragments
   * Hilt injects. As with activities, Hilt casts this component to a fragment's interface to call
   * its inject method, so a fragment missing from the list fails when it injects.
   * DefaultViewModelFactories.FragmentEntryPoint supplies the fragment's default ViewModel
   * factory, which still builds ViewModels in ViewModelC rather than here. Installing
   * ViewWithFragmentCBuilderModule lets views inside these fragments obtain a ViewWithFragmentC.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements AddEmailBottomSheetFragment_GeneratedInjector,
      DoorDetailsBottomSheetFragment_GeneratedInjector,
      KioskAutoCheckInBottomSheetFragment_GeneratedInjector,
      KioskCheckedInBottomSheetFragment_GeneratedInjector,
      KioskOrgRequiredBottomSheetFragment_GeneratedInjector,
      KioskShareableBottomSheetFragment_GeneratedInjector,
      PersonBottomSheetFragment_GeneratedInjector,
      PersonShareableBottomSheetFragment_GeneratedInjector,
      SelfReportSplashFragment_GeneratedInjector,
      HealthSurveyFragmentSingle_GeneratedInjector,
      ContextualFragment_GeneratedInjector,
      HomeFragment_GeneratedInjector,
      BluetoothEnablementFragment_GeneratedInjector,
      VerifyEmailFragment_GeneratedInjector,
      EnterEmailAddressFragment_GeneratedInjector,
      LocationPermissionFragment_GeneratedInjector,
      EnterConfirmNameFragment_GeneratedInjector,
      PhotoCropFragment_GeneratedInjector,
      PhotoSourceSelectionFragment_GeneratedInjector,
      OnboardingSplashFragment_GeneratedInjector,
      HealthPassSetupFragment_GeneratedInjector,
      PassInvitationBottomSheetFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Handed to FragmentComponentManager under the FragmentComponentBuilder type via
     * FragmentCBuilderModule. The fragment must be set before build(), and it then becomes
     * injectable into this component's bindings.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }
}
