/*
 * Supplies the application's shared dependencies to the Dagger graph. It opens the persistent Room
 * database and hands out its DAOs, builds a separate in-memory Room cache for contextual events,
 * and opens one private SharedPreferences file that several datasources read and write. It also
 * wraps concrete implementations behind their interfaces. Other feature modules are pulled in
 * through includes, and the nested BindsModule maps further interfaces to implementations. Most
 * providers are singleton-scoped, so consumers share one instance, while a few are unscoped and
 * build a fresh object at every injection. Dependencies flow downward: DAOs need a database,
 * datasources need DAOs or preferences, and the email reporter needs several repositories.
 */
package co.rallaro.di

import android.content.Context
import android.content.SharedPreferences

import androidx.room.Room

import co.rallaro.VeriffDatasource
import co.rallaro.VeriffDatasourceImpl
import co.rallaro.core.AppPreferenceUtil
import co.rallaro.core.CommStateProvider
import co.rallaro.core.CommStateProviderImpl
import co.rallaro.core.MIGRATION_15_16
import co.rallaro.core.MIGRATION_16_17
import co.rallaro.core.MIGRATION_17_18
import co.rallaro.core.MIGRATION_18_19
import co.rallaro.core.ProxyAppPreferences
import co.rallaro.core.ProxyRoomDatabase
import co.rallaro.core.appconfig.AppConfigDatasource
import co.rallaro.core.appconfig.AppConfigDatasourceImp
import co.rallaro.core.card.UserCardDao
import co.rallaro.core.contextual.ContextualEventCache
import co.rallaro.core.contextual.ContextualEventDao
import co.rallaro.core.contextual.ContextualEventLocalDatasource
import co.rallaro.core.contextual.ContextualEventLocalDatasourceImpl
import co.rallaro.core.contextual.ContextualRepository
import co.rallaro.core.contextual.CurrentTimeProvider
import co.rallaro.core.contextual.CurrentTimeProviderImp
import co.rallaro.core.contextual.TickerProvider
import co.rallaro.core.contextual.TickerProviderImp
import co.rallaro.core.fixture.ProxyFixtureDao
import co.rallaro.core.passes.HealthAndMobileIdAvailabilityProviderImpl
import co.rallaro.core.presence.PresenceDiagnosticLogDatasource
import co.rallaro.core.presence.PresenceDiagnosticLogDatasourceImpl
import co.rallaro.core.presence.PresenceEventDatasource
import co.rallaro.core.presence.PresenceEventDatasourceImpl
import co.rallaro.core.user.AnonymousUserDatasource
import co.rallaro.core.user.AnonymousUserDatasourceImpl
import co.rallaro.core.user.ProxyUserDao
import co.rallaro.core.user.ProxyUserLocalDatasource
import co.rallaro.core.user.ProxyUserLocalDatasourceImpl
import co.rallaro.core.user.UserRepository
import co.rallaro.devtools.diagnostic.DiagEventCoordinator
import co.rallaro.devtools.diagnostic.DiagEventCoordinatorImpl
import co.rallaro.firsttimeuse.ImportOldAppUserUseCase
import co.rallaro.pass.health.data.HealthRepository
import co.rallaro.pass.health.di.HealthModule
import co.rallaro.passes.core.HealthAndMobileIdAvailabilityProvider
import co.rallaro.passes.core.PassesRepository
import co.rallaro.passes.di.PassesModule
import co.rallaro.pxfeatureflags.di.FeatureFlagConfigModule
import co.rallaro.pxmobileid.core.MobileIdRepository
import co.rallaro.pxmobileid.di.MobileIdModule
import co.rallaro.remoteconfig.di.RemoteConfigModule
import co.rallaro.sdk.di.ProxySdkModule
import co.rallaro.sdk.util.OAuthTokenStore
import co.rallaro.sdkclient.ProxySDKClient
import co.rallaro.sdkclient.di.SDKClientModule
import co.rallaro.settings.IdentifierStringProvider
import co.rallaro.settings.IdentifierStringProviderImp
import co.rallaro.telemetry.di.TelemetryModule
import co.rallaro.util.AppUpdateChecker
import co.rallaro.util.AppUpdateCheckerImpl
import co.rallaro.util.location.LocationStatusProvider
import co.rallaro.util.reporting.EmailReporterDataProvider
import co.rallaro.util.reporting.LogReporter
import co.rallaro.util.reporting.LogReporterImp

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

@Module(
    includes = [
        SDKClientModule::class,
        TelemetryModule::class,
        PassesModule::class,
        HealthModule::class,
        MobileIdModule::class,
        FeatureFlagConfigModule::class,
        ProxySdkModule::class,
        RemoteConfigModule::class
    ]
)
object ProxyModule {

    @Provides
    @Singleton
    fun provideRoomDatabase(@ApplicationContext context: Context): ProxyRoomDatabase {
        // Room applies the migrations in sequence by version, so a database at version 15 runs all
        // four steps to reach 19; these migrations only give a path from version 15 upward.
        // Multi-instance invalidation lets another Room instance on the same file, such as one in
        // a second process, see table changes. Using applicationContext keeps the database from
        // holding on to a shorter-lived context.
        return Room.databaseBuilder(context.applicationContext, ProxyRoomDatabase::class.java, "proxy_id_database")
            .addMigrations(MIGRATION_15_16)
            .addMigrations(MIGRATION_16_17)
            .addMigrations(MIGRATION_17_18)
            .addMigrations(MIGRATION_18_19)
            .enableMultiInstanceInvalidation()
            .build()
    }

    @Provides
    @Singleton
    fun providesHealthAndMobileIdAvailability(healthRepository: HealthRepository, mobileIdRepository: MobileIdRepository): HealthAndMobileIdAvailabilityProvider {
        // The implementation takes the mobile ID repository first and the health repository
        // second, the reverse of this method's parameter order.
        return HealthAndMobileIdAvailabilityProviderImpl(mobileIdRepository, healthRepository)
    }

    /**
     * The DAO providers here all take the singleton database, so these three DAOs read and write
     * the same database file.
     */
    @Provides
    @Singleton
    fun provideUserCardDao(db: ProxyRoomDatabase): UserCardDao = db.userCardDao()

    @Provides
    @Singleton
    fun provideFixtureDao(db: ProxyRoomDatabase): ProxyFixtureDao = db.proxyFixtureDao()

    @Provides
    @Singleton
    fun providesProxyUserDao(db: ProxyRoomDatabase): ProxyUserDao = db.proxyUserDao()

    /**
     * This DAO comes from the in-memory ContextualEventCache, not from ProxyRoomDatabase, so its
     * rows do not persist across process restarts.
     */
    @Provides
    @Singleton
    fun provideContextualEventDao(db: ContextualEventCache): ContextualEventDao = db.getContextualEventDao()

    @Provides
    @Singleton
    fun provideCommStateProvider(@ApplicationContext context: Context): CommStateProvider =
        CommStateProviderImpl(context)

    /**
     * The file name is the package name plus the suffix constant; for example, a package
     * co.example gives co.example.PREFERENCE_FILE_KEY. This binding has no qualifier, so every
     * unqualified SharedPreferences request gets this one file, including those from the app
     * config, Veriff and anonymous user datasources below.
     */
    @Provides
    @Singleton
    fun provideNonEncryptedSharedPreferencesProvider(@ApplicationContext context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName + PREFERENCE_FILE_KEY_SUFFIX, Context.MODE_PRIVATE)

    @Provides
    @Singleton
    fun provideAppConfigDatasourceProvider(
        sharedPreferences: SharedPreferences,
        @ApplicationContext context: Context,
        locationStatusProvider: LocationStatusProvider,
        appUpdateChecker: AppUpdateChecker
    ): AppConfigDatasource =
        AppConfigDatasourceImp(sharedPreferences, context, locationStatusProvider, appUpdateChecker)

    @Provides
    @Singleton
    fun provideVeriffConfigDatasourceProvider(sharedPreferences: SharedPreferences): VeriffDatasource =
        VeriffDatasourceImpl(sharedPreferences)

    @Provides
    @Singleton
    fun provideAnonymousUserDataSourceProvider(sharedPreferences: SharedPreferences): AnonymousUserDatasource =
        AnonymousUserDatasourceImpl(sharedPreferences)

    @Provides
    @Singleton
    fun provideProxyAppPreferences(@ApplicationContext context: Context): ProxyAppPreferences =
        AppPreferenceUtil(context)

    /**
     * Unscoped, so each injection builds a new provider around the application context.
     */
    @Provides
    fun provideIdentifierStringProvider(@ApplicationContext context: Context): IdentifierStringProvider =
        IdentifierStringProviderImp(context)

    @Provides
    @Singleton
    fun provideLogReporterProvider(@ApplicationContext context: Context): LogReporter {
        return LogReporterImp(context)
    }

    @Provides
    @Singleton
    fun provideProxyUserLocalDatasourceProvider(proxyUserDao: ProxyUserDao): ProxyUserLocalDatasource {
        return ProxyUserLocalDatasourceImpl(proxyUserDao)
    }

    /**
     * Collects the user, SDK client, contextual and passes repositories into one reporter data
     * provider; each of them must be resolvable in the graph before this singleton can be built.
     */
    @Provides
    @Singleton
    fun provideEmailReportedDataProviderProvider(
        @ApplicationContext context: Context,
        userRepository: UserRepository,
        proxySDKClient: ProxySDKClient,
        contextualRepository: ContextualRepository,
        passesRepository: PassesRepository
    ): EmailReporterDataProvider {
        return EmailReporterDataProvider(
            context,
            userRepository,
            proxySDKClient,
            contextualRepository,
            passesRepository
        )
    }

    /**
     * Unscoped: each injection creates a new use case with its own OAuthTokenStore built from the
     * application context.
     */
    @Provides
    fun provideImportOldAppUserUseCaseProvider(
        @ApplicationContext context: Context,
        userRepository: UserRepository
    ): ImportOldAppUserUseCase {
        return ImportOldAppUserUseCase(userRepository, OAuthTokenStore(context))
    }

    /**
     * Singleton scope matters here because each in-memory database Room builds is separate and
     * starts empty, so a second instance would not see events stored in the first. Its content
     * lives only as long as the process. Destructive migration lets Room drop and recreate tables
     * on a schema change instead of requiring migrations.
     */
    @Provides
    @Singleton
    @JvmName("provideContextualEventCache\$app_id_v3_productionWorldRelease")
    internal fun provideContextualEventCache(@ApplicationContext context: Context): ContextualEventCache {
        return Room.inMemoryDatabaseBuilder(
            context.applicationContext,
            ContextualEventCache::class.java
        )
            .fallbackToDestructiveMigration()
            .build()
    }

    /**
     * Re-exposes the application context without the qualifier, so classes can inject a plain
     * Context and still receive the application one.
     */
    @Provides
    fun provideContext(@ApplicationContext context: Context): Context = context
    private const val PREFERENCE_FILE_KEY_SUFFIX = ".PREFERENCE_FILE_KEY"

    /**
     * Maps interfaces to implementations whose constructors Dagger builds itself. Bindings marked
     * Singleton share one instance, while the others are unscoped here and create a new
     * implementation per injection unless the implementation class carries its own scope.
     */
    @Module
    internal interface BindsModule {

        @Binds
        fun bindAppUpdateChecker(checker: AppUpdateCheckerImpl): AppUpdateChecker

        @Binds
        @Singleton
        fun bindContextualEventLocalDatasource(contextualEventLocalDatasource: ContextualEventLocalDatasourceImpl): ContextualEventLocalDatasource

        @Binds
        fun bindCurrentTimeProvider(timeProvider: CurrentTimeProviderImp): CurrentTimeProvider

        @Binds
        fun bindTickerProvider(tickerProvider: TickerProviderImp): TickerProvider

        @Binds
        @Singleton
        fun bindPresenceEventDatasource(presenceEventDatasource: PresenceEventDatasourceImpl): PresenceEventDatasource

        @Binds
        @Singleton
        fun bindPresenceDiagnosticLogDatasource(diagnostic: PresenceDiagnosticLogDatasourceImpl): PresenceDiagnosticLogDatasource

        @Binds
        fun bindDiagEventCoordinator(provider: DiagEventCoordinatorImpl): DiagEventCoordinator
    }
}
