/*
 * Builds the individual text sections of a feedback or troubleshooting email, each describing one
 * part of the app or device state. Most public methods follow the same pattern: they read a value
 * from the device, the proxy SDK, a repository or the locale, load a template through getLabel,
 * and fill its placeholder with String.format. Three methods are suspending because they read
 * repositories, so they must be called from a coroutine. The class keeps no state of its own; each
 * call reads fresh values, and the caller decides which sections to join and in what order.
 */
package co.rallaro.util.reporting

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.os.Build
import android.text.format.DateFormat
import androidx.core.content.ContextCompat
import androidx.core.os.ConfigurationCompat
import co.rallaro.R
import co.rallaro.core.contextual.ContextualEvent
import co.rallaro.core.contextual.ContextualRepository
import co.rallaro.core.user.UserAccount
import co.rallaro.core.user.UserRepository
import co.rallaro.passes.core.Pass
import co.rallaro.passes.core.PassesRepository
import co.rallaro.sdk.ProxySDK
import co.rallaro.sdkclient.ProxySDKClient
import co.rallaro.troubleshoot.ReportType
import java.util.Date
import java.util.TimeZone

class EmailReporterDataProvider(
    private val context: Context,
    private val userRepository: UserRepository,
    private val proxySDKClient: ProxySDKClient,
    private val contextualRepository: ContextualRepository,
    private val passesRepository: PassesRepository
) {
    /**
     * Any positive attachmentCount selects the attachment template, while zero or a negative count
     * selects the no-attachment one; the body is then placed into the chosen template.
     */
    fun attachHeaderToBody(attachmentCount: Int, emailBody: String): String {
        val emailTextFormat = if (attachmentCount > 0) {
            R.string.feedback_body_attachment
        } else {
            R.string.feedback_body_no_attachment
        }

        return String.format(context.getString(emailTextFormat), emailBody)
    }

    /**
     * A null userInput is passed to the formatter unchanged rather than being replaced with an
     * empty string.
     */
    fun userInputInfo(userInput: String?): String {
        val template = getLabel(R.string.feedback_user_input)
        return String.format(template, userInput)
    }

    fun nfcInfo(): String {
        // getDefaultAdapter returns null on devices without NFC hardware, so "Disabled" covers
        // both missing hardware and NFC that is switched off.
        val nfcAdapter = NfcAdapter.getDefaultAdapter(context)
        val nfcStatus =
            if (nfcAdapter != null && nfcAdapter.isEnabled) "Enabled" else "Disabled"

        val template = getLabel(R.string.feedback_nfc)
        return String.format(template, nfcStatus)
    }

    fun dateInfo(): String {
        // The time uses the device's local clock and 24-hour format, and the zone ID is appended
        // after a space so the reader can interpret it.
        val dateTime = "${
            DateFormat.format(
                "yyyy-MM-dd HH:mm:ss",
                Date()
            )
        } ${TimeZone.getDefault().id}"

        val template = getLabel(R.string.feedback_date)
        return String.format(template, dateTime)
    }

    fun deviceInfo(): String {
        // Parentheses and semicolons are removed from the model name, so a model reported as
        // "Pixel (5)" becomes "Pixel 5".
        val modelName = Build.MODEL.replace("""([();])""".toRegex(), "")
        val deviceDescription =
            "Android $modelName Version ${Build.VERSION.SDK_INT} ${Build.VERSION.RELEASE} (Build ${Build.ID})"

        val template = getLabel(R.string.feedback_device)
        return String.format(template, deviceDescription)
    }

    fun versionInfo(): String {
        // The flavor is a fixed string, so this always reads "ProductionWorld" followed by the
        // app_version resource.
        val capitalizedFlavor = "productionWorld".capitalize()
        val fullVersion = "$capitalizedFlavor ${context.getString(R.string.app_version)}"

        val template = getLabel(R.string.feedback_version)
        return String.format(template, fullVersion)
    }

    fun languageInfo(): String {
        // Only the first locale in the configuration's list is reported, as language_country, for
        // example "en_US"; a locale with no country yields a trailing underscore, such as "en_".
        val locale = ConfigurationCompat.getLocales(context.resources.configuration)[0]
        val language = "${locale.language}_${locale.country}"

        val template = getLabel(R.string.feedback_language)
        return String.format(template, language)
    }

    fun locationEnabledInfo(): String {
        // The SDK state is compared by enum name. Only LOCATION_SERVICES_NOT_ENABLED reports
        // disabled, so any other state, including Bluetooth being off, reports location as
        // enabled.
        val status =
            if (ProxySDK.getRxBleClientState() == ProxySDK.RxBleClientState.LOCATION_SERVICES_NOT_ENABLED.name)
                context.getString(R.string.feedback_location_disabled)
            else
                context.getString(R.string.feedback_location_enabled)

        val template = getLabel(R.string.feedback_location)
        return String.format(template, status)
    }

    fun backgroundLocationPermissionInfo(): String {
        // The section labelled express mode reports only whether background location permission is
        // granted.
        val status =
            if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                )
            )
                context.getString(R.string.feedback_express_mode_status_enabled)
            else
                context.getString(R.string.feedback_express_mode_status_disabled)

        val template = getLabel(R.string.feedback_express_mode_label)
        return String.format(template, status)
    }

    fun fineLocationPermissionInfo(): String {
        val status =
            if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            )
                context.getString(R.string.feedback_fine_location_permission_granted)
            else
                context.getString(R.string.feedback_fine_location_permission_denied)

        val template = getLabel(R.string.feedback_fine_location_permission)
        return String.format(template, status)
    }

    fun bluetoothScanningSignalInfo(): String {
        // The template receives three arguments in a fixed order: Bluetooth state, scanner state,
        // then advertiser state.
        return String.format(
            context.getString(R.string.feedback_bluetooth),
            getBluetoothInfo(),
            getScanningInfo(),
            getSignalInfo()
        )
    }

    suspend fun nearbyInfo(): String {
        val nearby = StringBuilder()
        val snapshot = contextualRepository.getContextualEvents()
        // The count includes every contextual event, not only the door events written below.
        nearby.append("(Count: ${snapshot.size})${"\n"}")

        // Only door events are printed using their toString, but every event adds a newline, so
        // non-door events appear as blank lines and the line count matches the count.
        snapshot.forEach { item ->
            if (item is ContextualEvent.DoorEvent) {
                nearby.append(item)
            }
            nearby.append("\n")
        }

        val template = getLabel(R.string.feedback_nearby)
        return String.format(template, nearby.toString())
    }

    suspend fun orgInfo(): String {
        val passes = StringBuilder()
        val snapshot = passesRepository.getPasses()
        // The count covers all passes, yet only organization passes produce a line and other
        // passes add nothing, so the count can exceed the number of lines listed.
        passes.append("(Count: ${snapshot.size})${"\n"}")

        snapshot.forEach { item ->
            if (item is Pass.Organization) {
                val info =
                    "OrgName: ${item.data.orgName} ID: ${item.data.orgId} Status: ${item.status} Version: ${item.version}"
                passes.append("$info\n")
            }
        }

        val template = getLabel(R.string.feedback_org_pass)
        return String.format(template, passes.toString())
    }

    suspend fun userInfo(): String {
        val account = userRepository.getUser()
        // A missing account is reported as text instead of failing. Anonymous users are shown by
        // combined name, and proxy users by email and id.
        val user = when (account) {
            null -> "Account not available"
            is UserAccount.AnonymousUser -> "AnonymousUser(${account.combinedName()})"
            is UserAccount.ProxyUser -> {
                with(account) {
                    "ProxyUser(email:$email - id:$id)"
                }
            }
        }

        val template = getLabel(R.string.feedback_auth)
        return String.format(template, user)
    }

    fun supportMultiAdvertisementInfo(): String {
        // This section and the next are not localized; they print the SDK's boolean result
        // directly after a fixed English label.
        return "Device support for Multiple Advertisement: ${proxySDKClient.isP2PSupported()}"
    }

    fun supportedExtendedAdvertisementInfo(): String {
        return "Device support for Extended Advertisement: ${proxySDKClient.isExtendedAdvertisementSupported()}"
    }

    fun deviceIDInfo(): String {
        val template = getLabel(R.string.feedback_device_id)
        return String.format(template, proxySDKClient.getDeviceId())
    }

    fun issueTypeInfo(type: ReportType?): String {
        val template = getLabel(R.string.feedback_issue_type)

        // A null type, or any type not matched here, falls back to the general-issue text.
        val issueType = when (type) {
            is ReportType.ReaderWhite -> context.getString(R.string.help_reader_flash_white)
            is ReportType.ReaderGreen -> context.getString(R.string.help_reader_flash_green)
            is ReportType.ReaderNoLight -> context.getString(R.string.help_reader_beep_without_reader)
            is ReportType.ReaderGeneral -> context.getString(R.string.help_reader_general_issue)
            is ReportType.DoNotHavePass -> context.getString(R.string.help_card_never_had)
            else -> context.getString(R.string.help_general_issue)
        }

        return String.format(
            template,
            issueType
        )
    }

    fun filePermissionInfo(): String {
        val template = getLabel(R.string.feedback_file_permission)
        return String.format(
            template,
            if (proxySDKClient.isLogFilePermissionGranted(context)) context.getString(R.string.feedback_permission_granted) else context.getString(
                R.string.feedback_permission_not_granted
            )
        )
    }

    private fun getBluetoothInfo(): String {
        // The client state is read again in the else branch. States other than not-enabled and
        // ready are shown as the raw state name with its first letter capitalized.
        return when (ProxySDK.getRxBleClientState()) {
            ProxySDK.RxBleClientState.BLUETOOTH_NOT_ENABLED.name -> context.getString(
                R.string.feedback_bluetooth_disabled
            )
            ProxySDK.RxBleClientState.READY.name -> context.getString(R.string.feedback_bluetooth_enabled)
            else -> "${ProxySDK.getRxBleClientState().capitalize()}"
        }
    }

    private fun getScanningInfo(): String {
        // The scanner and advertiser checks take the context and report only on or off, not any
        // error detail.
        return context.getString(
            if (ProxySDK.isBleScannerRunning(context)) {
                R.string.feedback_scanning_on
            } else {
                R.string.feedback_scanning_off
            }
        )
    }

    private fun getSignalInfo(): String {
        return context.getString(
            if (ProxySDK.isBleAdvertiserRunning(context)) {
                R.string.feedback_signalling_on
            } else {
                R.string.feedback_signalling_off

            }
        )
    }

    /**
     * This is a thin wrapper around getString, used by each section to load its format template.
     */
    private fun getLabel(stringRes: Int): String {
        return context.getString(stringRes)
    }
}
