package co.rallaro.telemetry.core

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class TelemetryClassLoaderImpl @Inject constructor(
    @ApplicationContext override val context: Context
) : TelemetryClassLoader {

    override fun loadClass(className: String): Class<*> = context.classLoader.loadClass(className)
}
