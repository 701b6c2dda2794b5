/*
 * Wires the telemetry graph for Dagger. The nested BindsModule maps each core interface to its
 * implementation, while the outer module builds the Room database and supplies the shared
 * TelemetryScope instance. A Context must already be available in the graph for the database
 * provider.
 */
package co.rallaro.telemetry.di

import android.content.Context
import androidx.room.Room
import co.rallaro.telemetry.core.DispatcherProvider
import co.rallaro.telemetry.core.DispatcherProviderImp
import co.rallaro.telemetry.core.PxTelemetry
import co.rallaro.telemetry.core.PxTelemetryImpl
import co.rallaro.telemetry.core.TelemetryClassLoader
import co.rallaro.telemetry.core.TelemetryClassLoaderImpl
import co.rallaro.telemetry.core.TelemetryRepository
import co.rallaro.telemetry.core.TelemetryScope
import co.rallaro.telemetry.data.TelemetryDatabase
import co.rallaro.telemetry.data.TelemetryRepositoryImpl
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module(
    includes = [
        TelemetryModule.BindsModule::class
    ]
)
internal class TelemetryModule {

    @Module
    interface BindsModule {

        @Binds
        fun bindDispatcherProvider(
            implementation: DispatcherProviderImp
        ): DispatcherProvider

        @Binds
        fun bindClassLoader(
            implementation: TelemetryClassLoaderImpl
        ): TelemetryClassLoader

        @Binds
        fun bindsTelemetry(implementation: PxTelemetryImpl): PxTelemetry

        @Binds
        fun bindTelemetryRepository(
            implementation: TelemetryRepositoryImpl
        ): TelemetryRepository
    }

    /**
     * Opens the database file named PxTelemetry. If the schema version changes and no migration is
     * defined, Room drops and recreates the tables, so pending events are lost. Multi-instance
     * invalidation lets other instances of the same database file, including ones in other
     * processes, see table changes.
     */
    @Provides
    internal fun provideTelemetryDatabase(
        context: Context
    ): TelemetryDatabase = Room.databaseBuilder(
        context,
        TelemetryDatabase::class.java,
        "PxTelemetry"
    )
        .fallbackToDestructiveMigration()
        .enableMultiInstanceInvalidation()
        .build()

    @Provides
    internal fun provideTelemetryScope(): TelemetryScope = TelemetryScope.INSTANCE
}
