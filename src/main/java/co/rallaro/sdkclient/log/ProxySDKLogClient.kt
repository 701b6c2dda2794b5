/*
 * Builds diagnostics for log reports from an external log reader and the ActivityManager. The two
 * build methods return the reader's report file, or null when it throws. getRunningServicesInfo
 * renders running services whose process names contain a given id as text. The only state is the
 * application context passed to each call.
 */
package co.rallaro.sdkclient.log

import android.app.ActivityManager
import android.app.ActivityManager.RunningServiceInfo.FLAG_FOREGROUND
import android.app.ActivityManager.RunningServiceInfo.FLAG_PERSISTENT_PROCESS
import android.app.ActivityManager.RunningServiceInfo.FLAG_STARTED
import android.app.ActivityManager.RunningServiceInfo.FLAG_SYSTEM_PROCESS
import android.content.Context
import co.rallaro.sdk.logging.reports.LogReader
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ProxySDKLogClient @Inject constructor(
    @ApplicationContext private val context: Context,
) {

    /**
     * Any exception from the reader is swallowed, so callers get null with no cause.
     */
    fun buildReportsLogsFile(): File? {
        return try {
            LogReader.buildReportsLogsFile(context)
        } catch (ignored: Exception) {
            null
        }
    }

    /**
     * Same null-on-failure rule, with headerInfo passed to the reader unchanged.
     */
    fun buildReportsLogsFile(headerInfo: String): File? {
        return try {
            LogReader.buildReportsLogsFile(context, headerInfo)
        } catch (ignored: Exception) {
            null
        }
    }

    fun getRunningServicesInfo(appId: String): String {
        val sb = StringBuilder()
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager

        if (am != null) {
            // Integer.MAX_VALUE asks for every service the platform will report, and a null result
            // counts as empty.
            val runningServices = am.getRunningServices(Integer.MAX_VALUE) ?: emptyList()
            if (!runningServices.isEmpty()) {
                // The count is of all running services, not only the matches: 40 services with 2
                // matches still prints 40.
                sb.appendWithDefaultLocale(
                    mapOf(
                        "running services (%d - only listing proxy services here):" to runningServices.size
                    )
                )
                for (si in runningServices) {
                    // only interested in proxy services
                    if (si.process.contains(appId)) {
                        // Matching is a substring test on the process name, so an appId +
                        // ":remote" process also counts. With no match, only the header line is
                        // written.
                        sb.append("\n")
                        // Each entry becomes one comma-terminated field on the same line, e.g. pid
                        // 123 gives "pid=123,". Flag entries print the masked bit, which is zero
                        // when the flag is clear.
                        sb.appendWithDefaultLocale(
                            mapOf(
                                "service=%s," to si.service.className,
                                "pid=%d," to si.pid,
                                "uid=%d," to si.uid,
                                "process=%s," to si.process,
                                "foreground=%s," to si.foreground.toString(),
                                "activeSince=%d," to si.activeSince,
                                "started=%s," to si.started.toString(),
                                "clientCount=%d," to si.clientCount,
                                "crashCount=%d," to si.crashCount,
                                "lastActivityTime=%d," to si.lastActivityTime,
                                "restarting=%d," to si.restarting,
                                "flag_started=%s," to (FLAG_STARTED and si.flags).toString(),
                                "flag_foreground=%s," to (FLAG_FOREGROUND and si.flags).toString(),
                                "flag_system_process=%s," to (FLAG_SYSTEM_PROCESS and si.flags).toString(),
                                "flag_persistent_process=%s" to (FLAG_PERSISTENT_PROCESS and si.flags).toString(),
                            )
                        )
                    }
                }
            } else {
                sb.append("no service running")
            }
        }
        // Without an ActivityManager the result is an empty string.
        return sb.toString()
    }

    /**
     * Formats each key with its one value in the default locale and appends the results in the
     * map's insertion order. Each key needs exactly one placeholder that fits its value.
     */
    private fun StringBuilder.appendWithDefaultLocale(toAppendMap: Map<String, Any>) = apply {
        toAppendMap.forEach { (key, value) ->
            @Suppress("LocaleInLowercaseOrUppercase")
            append(String.format(key, value))
        }
    }
}
