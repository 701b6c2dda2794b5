package co.rallaro

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration

/**
 * Robolectric with the app's own CBOR library: android-all holds an older co.nstant.in.cbor
 * (no MapBuilder.tagged, no DataItem.setTag(long)) that the sandbox would load first.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun createClassLoaderConfig(method: FrameworkMethod?): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage("co.nstant.in.cbor")
            // Sandboxes are shared by equal configurations, and equality counts classes, not packages.
            .doNotAcquireClass("co.nstant.in.cbor.CborBuilder")
            .build()
}
