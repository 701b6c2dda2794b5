/*
 * Wraps Instabug's static API in an injectable class. build starts the SDK for the Application
 * with the key from string resources and sets shake and screenshot as invocation events. The other
 * methods pass user identity, attributes and the enabled state straight through to Instabug.
 */
package co.rallaro.util.instabug

import android.app.Application
import co.rallaro.R
import com.instabug.bug.BugReporting
import com.instabug.library.Instabug
import com.instabug.library.invocation.InstabugInvocationEvent
import javax.inject.Inject

class InstabugProvider @Inject constructor() {
    fun build(application: Application) {
        Instabug.Builder(application, application.getString(R.string.instabug_key))
            .setInvocationEvents(InstabugInvocationEvent.SHAKE, InstabugInvocationEvent.SCREENSHOT)
            .build()
        BugReporting.setShakingThreshold(450)
    }

    fun identifyUser(userName: String, email: String) {
        Instabug.identifyUser(userName, email)
    }

    fun setUserAttribute(key: String, value: String){
        Instabug.setUserAttribute(key, value)
    }

    fun isEnabled() = Instabug.isEnabled()

    fun disable() {
        Instabug.disable()
    }

    fun enable() {
        Instabug.enable()
    }
}
