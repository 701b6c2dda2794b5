/*
 * Builds the body of a feedback email from the injected EmailReporterDataProvider. It uses the
 * same steps as the help report, but without the user-input and issue-type sections, and adds
 * advertisement-support and organization sections. All sixteen sections are newline-terminated and
 * then passed, with the attachment count, to the provider's header step.
 */
package co.rallaro.util.reporting

import javax.inject.Inject

class SendFeedbackEmailReporter @Inject constructor(val provider: EmailReporterDataProvider) {

    /**
     * fileCount does not affect the body; the append order below is the order in which the
     * sections appear in the email.
     */
    suspend fun getEmailBody(fileCount: Int) = buildString {
        append(provider.deviceIDInfo())
        append('\n')

        append(provider.supportMultiAdvertisementInfo())
        append('\n')

        append(provider.supportedExtendedAdvertisementInfo())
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

        append(provider.orgInfo())
        append('\n')

        append(provider.userInfo())
        append('\n')

    }.let {
        // The header is added last, around the completed text, so it can state how many files are
        // attached.
        provider.attachHeaderToBody(
            attachmentCount = fileCount,
            emailBody = it
        )
    }
}
