/*
 * Builds HomeViewModel for Dagger from sixteen dependencies covering passes, user and mobile ID
 * data, status events, contextual content, feature flags, telemetry, app configuration, express
 * mode and health data. The constructor and create() only store one Provider per dependency, so
 * nothing is resolved until a view model is requested. Each get() then resolves all sixteen
 * providers and passes the values positionally to newInstance, which calls the HomeViewModel
 * constructor.
 */
package co.rallaro.home;

import co.rallaro.common.core.DispatcherProvider;
import co.rallaro.core.appconfig.AppConfigRepository;
import co.rallaro.core.contextual.ContextualRepository;
import co.rallaro.core.passes.PassHealthRequestDatasource;
import co.rallaro.core.status.StatusEventRepository;
import co.rallaro.core.user.UserRepository;
import co.rallaro.firsttimeuse.ImportOldAppUserUseCase;
import co.rallaro.pass.health.data.HealthRepository;
import co.rallaro.passes.core.PassesRepository;
import co.rallaro.pxfeatureflags.core.FeatureFlagConfigFileReader;
import co.rallaro.pxfeatureflags.core.FeatureFlagConfigRepository;
import co.rallaro.pxmobileid.core.MobileIdRepository;
import co.rallaro.settings.CheckExpressModeUseCase;
import co.rallaro.telemetry.GenerateActivePassListUseCase;
import co.rallaro.telemetry.core.PxTelemetry;
import co.rallaro.telemetry.mobileid.GenerateExistingPassTypesForTelemetryUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  /**
   * Every field holds a Provider rather than a value, so each get() call asks for the dependency
   * again instead of reusing one captured when the factory was built.
   */
  private final Provider<PassesRepository> passesRepositoryProvider;

  /**
   * UserRepository comes second in every parameter list, right after PassesRepository.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<MobileIdRepository> mobileIdRepositoryProvider;

  /**
   * Carries the DispatcherProvider; in newInstance its value becomes the dispatcher parameter.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<ImportOldAppUserUseCase> importOldAppUserUseCaseProvider;

  /**
   * Supplies the StatusEventRepository that newInstance receives as eventRepository.
   */
  private final Provider<StatusEventRepository> eventRepositoryProvider;

  private final Provider<ContextualRepository> contextualRepositoryProvider;

  private final Provider<FeatureFlagConfigRepository> featureFlagConfigRepositoryProvider;

  /**
   * Separate from featureFlagConfigRepositoryProvider; both feature flag types reach the view
   * model as distinct arguments, the repository first and the file reader second.
   */
  private final Provider<FeatureFlagConfigFileReader> featureFlagConfigFileReaderProvider;

  private final Provider<PxTelemetry> telemetryProvider;

  /**
   * Two telemetry use cases sit between PxTelemetry and AppConfigRepository in every parameter
   * list, the existing pass types one first.
   */
  private final Provider<GenerateExistingPassTypesForTelemetryUseCase> generateExistingPassTypesForTelemetryUseCaseProvider;

  private final Provider<GenerateActivePassListUseCase> generateActivePassListUseCaseProvider;

  /**
   * AppConfigRepository and CheckExpressModeUseCase follow the two telemetry use cases and precede
   * the health dependencies in every parameter list.
   */
  private final Provider<AppConfigRepository> appConfigRepositoryProvider;

  private final Provider<CheckExpressModeUseCase> checkExpressModeUseCaseProvider;

  /**
   * PassHealthRequestDatasource and HealthRepository are the last two arguments, in that order, in
   * get(), create() and newInstance.
   */
  private final Provider<PassHealthRequestDatasource> passHealthRequestDatasourceProvider;

  private final Provider<HealthRepository> healthRepositoryProvider;

  /**
   * Stores providers only; no get() is called here, so a failure while building any dependency
   * shows up at get() rather than when the factory is made.
   */
  public HomeViewModel_Factory(Provider<PassesRepository> passesRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<MobileIdRepository> mobileIdRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<ImportOldAppUserUseCase> importOldAppUserUseCaseProvider,
      Provider<StatusEventRepository> eventRepositoryProvider,
      Provider<ContextualRepository> contextualRepositoryProvider,
      Provider<FeatureFlagConfigRepository> featureFlagConfigRepositoryProvider,
      Provider<FeatureFlagConfigFileReader> featureFlagConfigFileReaderProvider,
      Provider<PxTelemetry> telemetryProvider,
      Provider<GenerateExistingPassTypesForTelemetryUseCase> generateExistingPassTypesForTelemetryUseCaseProvider,
      Provider<GenerateActivePassListUseCase> generateActivePassListUseCaseProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<CheckExpressModeUseCase> checkExpressModeUseCaseProvider,
      Provider<PassHealthRequestDatasource> passHealthRequestDatasourceProvider,
      Provider<HealthRepository> healthRepositoryProvider) {
    this.passesRepositoryProvider = passesRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.mobileIdRepositoryProvider = mobileIdRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.importOldAppUserUseCaseProvider = importOldAppUserUseCaseProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.contextualRepositoryProvider = contextualRepositoryProvider;
    this.featureFlagConfigRepositoryProvider = featureFlagConfigRepositoryProvider;
    this.featureFlagConfigFileReaderProvider = featureFlagConfigFileReaderProvider;
    this.telemetryProvider = telemetryProvider;
    this.generateExistingPassTypesForTelemetryUseCaseProvider = generateExistingPassTypesForTelemetryUseCaseProvider;
    this.generateActivePassListUseCaseProvider = generateActivePassListUseCaseProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.checkExpressModeUseCaseProvider = checkExpressModeUseCaseProvider;
    this.passHealthRequestDatasourceProvider = passHealthRequestDatasourceProvider;
    this.healthRepositoryProvider = healthRepositoryProvider;
  }

  /**
   * Java evaluates the sixteen provider get() calls left to right, so dependencies are created in
   * argument order, from passes repository to health repository; if any call throws, the later
   * providers are not asked and no HomeViewModel is built.
   */
  @Override
  public HomeViewModel get() {
    return newInstance(passesRepositoryProvider.get(), userRepositoryProvider.get(), mobileIdRepositoryProvider.get(), dispatcherProvider.get(), importOldAppUserUseCaseProvider.get(), eventRepositoryProvider.get(), contextualRepositoryProvider.get(), featureFlagConfigRepositoryProvider.get(), featureFlagConfigFileReaderProvider.get(), telemetryProvider.get(), generateExistingPassTypesForTelemetryUseCaseProvider.get(), generateActivePassListUseCaseProvider.get(), appConfigRepositoryProvider.get(), checkExpressModeUseCaseProvider.get(), passHealthRequestDatasourceProvider.get(), healthRepositoryProvider.get());
  }

  /**
   * Takes the same sixteen providers in the same order as the constructor; adding or removing a
   * dependency means changing the fields, constructor, create(), get() and newInstance() together,
   * keeping the order identical in all of them.
   */
  public static HomeViewModel_Factory create(
      Provider<PassesRepository> passesRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<MobileIdRepository> mobileIdRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<ImportOldAppUserUseCase> importOldAppUserUseCaseProvider,
      Provider<StatusEventRepository> eventRepositoryProvider,
      Provider<ContextualRepository> contextualRepositoryProvider,
      Provider<FeatureFlagConfigRepository> featureFlagConfigRepositoryProvider,
      Provider<FeatureFlagConfigFileReader> featureFlagConfigFileReaderProvider,
      Provider<PxTelemetry> telemetryProvider,
      Provider<GenerateExistingPassTypesForTelemetryUseCase> generateExistingPassTypesForTelemetryUseCaseProvider,
      Provider<GenerateActivePassListUseCase> generateActivePassListUseCaseProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<CheckExpressModeUseCase> checkExpressModeUseCaseProvider,
      Provider<PassHealthRequestDatasource> passHealthRequestDatasourceProvider,
      Provider<HealthRepository> healthRepositoryProvider) {
    return new HomeViewModel_Factory(passesRepositoryProvider, userRepositoryProvider, mobileIdRepositoryProvider, dispatcherProvider, importOldAppUserUseCaseProvider, eventRepositoryProvider, contextualRepositoryProvider, featureFlagConfigRepositoryProvider, featureFlagConfigFileReaderProvider, telemetryProvider, generateExistingPassTypesForTelemetryUseCaseProvider, generateActivePassListUseCaseProvider, appConfigRepositoryProvider, checkExpressModeUseCaseProvider, passHealthRequestDatasourceProvider, healthRepositoryProvider);
  }

  /**
   * Takes resolved values rather than providers, so a HomeViewModel can be built without a
   * factory; parameter order is that of the HomeViewModel constructor. Each of the sixteen
   * parameters has its own declared type, so swapping two arguments is likely to fail to compile
   * rather than pass the wrong object.
   */
  public static HomeViewModel newInstance(PassesRepository passesRepository,
      UserRepository userRepository, MobileIdRepository mobileIdRepository,
      DispatcherProvider dispatcher, ImportOldAppUserUseCase importOldAppUserUseCase,
      StatusEventRepository eventRepository, ContextualRepository contextualRepository,
      FeatureFlagConfigRepository featureFlagConfigRepository,
      FeatureFlagConfigFileReader featureFlagConfigFileReader, PxTelemetry telemetry,
      GenerateExistingPassTypesForTelemetryUseCase generateExistingPassTypesForTelemetryUseCase,
      GenerateActivePassListUseCase generateActivePassListUseCase,
      AppConfigRepository appConfigRepository, CheckExpressModeUseCase checkExpressModeUseCase,
      PassHealthRequestDatasource passHealthRequestDatasource, HealthRepository healthRepository) {
    // Returns a new HomeViewModel on every call; this method keeps no reference to it or to its
    // arguments.
    return new HomeViewModel(passesRepository, userRepository, mobileIdRepository, dispatcher, importOldAppUserUseCase, eventRepository, contextualRepository, featureFlagConfigRepository, featureFlagConfigFileReader, telemetry, generateExistingPassTypesForTelemetryUseCase, generateActivePassListUseCase, appConfigRepository, checkExpressModeUseCase, passHealthRequestDatasource, healthRepository);
  }
}
