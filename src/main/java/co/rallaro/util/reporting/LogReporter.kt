/*
 * Contract for checking NFC state and logging device details, implemented by LogReporterImp.
 */
package co.rallaro.util.reporting

interface LogReporter {

    fun isNfcEnabled(): Boolean
    fun logDeviceInfo()
}
