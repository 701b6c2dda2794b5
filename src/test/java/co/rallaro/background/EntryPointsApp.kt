package co.rallaro.background

import android.app.Application
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager

/**
 * An application whose entry points (what EntryPointAccessors.fromApplication hands the workers)
 * are built by hand until the app's Hilt graph runs.
 */
class EntryPointsApp : Application(), GeneratedComponentManager<Any> {
    var entryPoints: GeneratedComponent? = null

    override fun generatedComponent(): Any = entryPoints!!
}
