/*
 * Gathers nearby info, organization info and device log info concurrently, writes a log report
 * file from the combined text, and returns that text, the file Uris and an email body as
 * SendFeedbackData. All async jobs share one coroutineScope, so a failure in any of them cancels
 * the others and is rethrown.
 */
package co.rallaro.settings

import android.content.Context
import android.net.Uri

import co.rallaro.sdkclient.log.ProxySDKLogClient
import co.rallaro.sdkclient.log.UriProvider
import co.rallaro.util.reporting.EmailReporterDataProvider
import co.rallaro.util.reporting.LogReporter
import co.rallaro.util.reporting.SendFeedbackEmailReporter

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

import timber.log.Timber

class GenerateFeedbackReportUseCase @Inject constructor(
    @ApplicationContext val context: Context,
    private val logReporter: LogReporter,
    private val proxySDKLogClient: ProxySDKLogClient,
    private val uriProvider: UriProvider,
    private val sendFeedbackEmailReporter: SendFeedbackEmailReporter,
    val provider: EmailReporterDataProvider
){
    suspend operator fun invoke(extraCustomEmailBodyInfo: List<String>? = null): SendFeedbackData = coroutineScope {
        val nearbyInfoDeferred = async {
            provider.nearbyInfo()
        }
        val orgPassListDeferred = async {
            provider.orgInfo()
        }
        val logInfoDeferred = async {
            logReporter.logDeviceInfo()
        }

        // Nearby info always comes before org info, joined by one newline.
        val extraInfo = buildString {
            append(nearbyInfoDeferred.await())
            append('\n')
            append(orgPassListDeferred.await())
        }

        // This finishes before the email body is built, because the body needs the file count.
        val feedbackFiles = async { generateReportFiles(extraInfo) }.await()

        // Each extra line ends in a newline and the block gets a blank-line gap, so [a, b] gives
        // "a\nb\n\n" before the email body.
        val customEmailBodyInfo =
            (if (extraCustomEmailBodyInfo.isNullOrEmpty()) {
                ""
            } else {
                buildString {
                    extraCustomEmailBodyInfo.forEach {
                        append(it)
                        append('\n')
                    }
                } + "\n\n"
            }) + sendFeedbackEmailReporter.getEmailBody(feedbackFiles.size)

        // Its result is unused, and awaiting it only makes invoke wait for the logging to finish.
        logInfoDeferred.await()
        SendFeedbackData(extraInfo, feedbackFiles, customEmailBodyInfo)
    }

    /**
     * Yields an empty list when no log file is built, otherwise a single Uri.
     */
    private fun generateReportFiles(reportString: String): ArrayList<Uri> {
        val files = ArrayList<Uri>()

        Timber.d("SendReport - has permission")
        val logFile = proxySDKLogClient.buildReportsLogsFile(reportString)
        logFile?.let {
            Timber.d("SendReport Log file found - attaching")
            files.add(uriProvider.getUriForFile(logFile, "co.rallaro.provider"))
        } ?: Timber.w("SendReport Log file not found on filesystem")


        return files
    }
}
