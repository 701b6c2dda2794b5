/*
 * Assembles the text of a help email from the injected EmailReporterDataProvider. Fifteen sections
 * are appended in a fixed order, each ending in a newline. The finished text is then passed, with
 * the attachment count, to the provider's header step.
 */
package co.rallaro.util.reporting

import co.rallaro.troubleshoot.ReportType
import javax.inject.Inject

class HelpEmailReporter @Inject constructor(val provider: EmailReporterDataProvider) {

    /**
     * userInput and type are nullable and passed straight to the provider, so the provider decides
     * how a missing value appears; fileCount is used only by the header step.
     */
    suspend fun getEmailBody(
        userInput: String?,
        type: ReportType?,
        fileCount: Int
    ) = buildString {
        append(provider.userInputInfo(userInput))
        append('\n')

        append(provider.deviceIDInfo())
        append('\n')

        append(provider.issueTypeInfo(type))
        append('\n')

        append(provider.deviceInfo())
        append('\n')

        append(provider.versionInfo())
        append('\n')

        append(provider.languageInfo())
        append('\n')

        append(provider.locationEnabledInfo())
        append('\n')

        append(provider.backgroundLocationPermissionInfo())
        append('\n')

        append(provider.fineLocationPermissionInfo())
        append('\n')

        append(provider.bluetoothScanningSignalInfo())
        append('\n')

        append(provider.nfcInfo())
        append('\n')

        append(provider.filePermissionInfo())
        append('\n')

        append(provider.dateInfo())
        append('\n')

        append(provider.nearbyInfo())
        append('\n')

        append(provider.userInfo())
        append('\n')
    }.let {
        // This runs after buildString has finished, so the provider gets the whole body, including
        // the newline after the user section.
        provider.attachHeaderToBody(
            attachmentCount = fileCount,
            emailBody = it
        )
    }
}
