/*
 * Collects diagnostics for logs and feedback. It writes app, SDK and device details to Timber. It
 * formats per-presence reports, and getPresenceInfo adds a listing of this app's running services.
 * getEmailBody combines date, device, locale, BLE client state, NFC, the nearby summary from
 * getNearbyInfo and the stored account into one text. Most strings are read through
 * App.getContext(), so the application context must exist before any of these run.
 */
package co.rallaro.util;

import android.app.ActivityManager;
import android.content.Context;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.text.format.DateFormat;

import androidx.core.os.ConfigurationCompat;

import co.rallaro.App;
import co.rallaro.R;
import co.rallaro.accounts.UserAccount;
import co.rallaro.sdk.ProxySDK;
import co.rallaro.sdk.api.Presence;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import timber.log.Timber;

public class LogUtil {

  /**
   * Writes info-level lines. Version, build type, flavor and SDK version are fixed literals, while
   * the system lines read Build fields at run time. The NFC line goes through nfcEnabled, so a
   * device without an adapter logs Disabled.
   */
  public static void logDeviceInfo(Context context) {
    // App info
    Timber.i("AppInfo - Version: " + "2.17.0-cn");
    Timber.i("AppInfo - BuildType: " + "release");
    Timber.i("AppInfo - Flavor: " + "productionChina");

    // SDK info
    Timber.i("SDK - Version: " + "1.7.1-cn");

    // System info
    Timber.i("SystemInfo - Board: " + Build.BOARD);
    Timber.i("SystemInfo - Brand: " + Build.BRAND);
    Timber.i("SystemInfo - Device: " + Build.DEVICE);
    Timber.i("SystemInfo - Model: " + Build.MODEL);
    Timber.i("SystemInfo - Product: " + Build.PRODUCT);
    Timber.i("SystemInfo - Display: " + Build.DISPLAY);
    Timber.i("SystemInfo - SDK: " + Integer.toString(Build.VERSION.SDK_INT));
    Timber.i("SystemInfo - NFC: " + (nfcEnabled(context) ? "Enabled" : "Disabled"));
  }

  /**
   * Each call creates a new CrashReportsManager and runs init before setAppInfo, in that order.
   */
  public static void setCrashReportsAppInfo(Context context) {
    CrashReportsManager crashReportsManager = new CrashReportsManager();
    crashReportsManager.init(context);
    crashReportsManager.setAppInfo(context);
  }

  /**
   * Returns false both when the device has no NFC adapter and when the adapter is switched off, so
   * callers cannot tell the two cases apart.
   */
  public static boolean nfcEnabled(Context context) {
    // Do we even have nfc capability?
    NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
    if(adapter == null)
      return false;
    return adapter.isEnabled();
  }

  /**
   * Builds a multi-line report. Each presence gets a blank line, its name, a line with signal
   * strength, firmware and software versions, session state and addresses, then its session info.
   * The running-services listing is appended even when the list is null or empty.
   */
  public static String getPresenceInfo(List<Presence> presenceList) {
    StringBuilder sb = new StringBuilder();

    if (presenceList != null && presenceList.size() > 0) {
      for (Presence presence : presenceList) {
        sb.append("\n\n");
        sb.append(presence.name());
        // fw and sw start as the localized unknown text and are replaced only when the presence
        // has health data.
        String fw = App.getContext().getString(R.string.feedback_unknown);
        String sw = App.getContext().getString(R.string.feedback_unknown);
        if (presence.health != null) {
          fw = presence.health.fw;
          sw = presence.health.sw;
        }
        // Example: rssi -67, fw 1.2, sw 3.4 and state connected give " [-67dBm] (1.2 / 3.4)
        // [connected] " followed by the session addresses.
        sb.append(String.format(Locale.US, " [%ddBm] (%s / %s) [%s] %s\n",
                presence.rssi, fw, sw, presence.sessionState, presence.sessionAddresses));
        sb.append(presence.sessionInfo);
        sb.append("\n\n");
      }
    }

    sb.append(getRunningServicesInfo()).append("\n\n");

    return sb.toString();
  }

  /**
   * Produces one line for the feedback body. Each presence appears as name/State [rssi dBm] (fw /
   * sw), and entries are divided only by each entry's trailing space. A null or empty list yields
   * n/a.
   */
  public static String getNearbyInfo(List<Presence> presenceList) {
    StringBuilder sb = new StringBuilder();

    if (presenceList != null && presenceList.size() > 0) {
      for (Presence presence : presenceList) {
        String fw = App.getContext().getString(R.string.feedback_unknown);
        String sw = App.getContext().getString(R.string.feedback_unknown);
        if (presence.health != null) {
          fw = presence.health.fw;
          sw = presence.health.sw;
        }
        // The session state is passed through capitalizeFirstLetter, so connected appears as
        // Connected.
        sb.append(presence.name()).append("/").append(TextUtil.capitalizeFirstLetter(presence.sessionState));
        sb.append(String.format(Locale.US, " [%ddBm] (%s / %s) ",
                presence.rssi, fw, sw));
      }
    } else {
      sb.append("n/a");
    }

    return sb.toString();
  }

  /**
   * Assembles the feedback text with one labeled line per item, using the feedback_* format
   * resources. It expects AccountUtil to return an account, because the account's email and id are
   * read directly.
   */
  public static String getEmailBody(List<Presence> presenceList) {
    UserAccount userAccount = AccountUtil.getUserAccount(App.getContext());

    // date
    String dateInfo = DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString() +
        " " + TimeZone.getDefault().getID();

    // android version
    String androidInfo = "Android " + Build.MODEL.replaceAll("([();])", "")
        + " Version " + Build.VERSION.SDK_INT + " " + Build.VERSION.RELEASE
        + " (Build " + Build.ID + ")";

    // The version line is the flavor with its first letter capitalized, followed by fixed version
    // and build text.
    String appVersionInfo = TextUtil.capitalizeFirstLetter("productionChina")
        + " Version 2.17.0-cn (Build co.rallaro:2716)";

    // The first locale of the current configuration sets the language line. For example, en and US
    // give en_US, and a locale without a country gives en_.
    Locale currentLocale = ConfigurationCompat.getLocales(App.getContext().getResources().getConfiguration()).get(0);

    String languageInfo = currentLocale.getLanguage() + "_" + currentLocale.getCountry();

    // location status
    String locationStatus = ProxySDK.getRxBleClientState()
        .equals(ProxySDK.RxBleClientState.LOCATION_SERVICES_NOT_ENABLED.name()) ?
        App.getContext().getString(R.string.feedback_location_disabled) :
        App.getContext().getString(R.string.feedback_location_enabled);

    // Bluetooth reads as enabled only for state READY and as disabled for BLUETOOTH_NOT_ENABLED.
    // Any other state shows its raw name with the first letter capitalized. The location line
    // above likewise counts every state except LOCATION_SERVICES_NOT_ENABLED as enabled.
    String bluetoothStatus = ProxySDK.getRxBleClientState()
        .equals(ProxySDK.RxBleClientState.READY.name()) ?
        App.getContext().getString(R.string.feedback_bluetooth_enabled) :
        ProxySDK.getRxBleClientState()
            .equals(ProxySDK.RxBleClientState.BLUETOOTH_NOT_ENABLED.name()) ?
            App.getContext().getString(R.string.feedback_bluetooth_disabled) :
            TextUtil.capitalizeFirstLetter(ProxySDK.getRxBleClientState());

    // Scanning and signalling reflect whether the SDK's BLE scanner and advertiser are running at
    // the moment the body is built.
    String scanningStatus = ProxySDK.isBleScannerRunning(App.getContext()) ?
        App.getContext().getString(R.string.feedback_scanning_on) :
        App.getContext().getString(R.string.feedback_scanning_off);

    String signallingStatus = ProxySDK.isBleAdvertiserRunning(App.getContext()) ?
        App.getContext().getString(R.string.feedback_signalling_on) :
        App.getContext().getString(R.string.feedback_signalling_off);

    String nearbyInfo = getNearbyInfo(presenceList);

    String userInfo = userAccount.email + " (Id " + userAccount.id + ")";

    // The Bluetooth resource takes three arguments, so the scanning and signalling statuses share
    // its line.
    return App.getContext().getString(R.string.feedback_date, dateInfo) + "\n" +
        App.getContext().getString(R.string.feedback_device, androidInfo) + "\n" +
        App.getContext().getString(R.string.feedback_version, appVersionInfo) + "\n" +
        App.getContext().getString(R.string.feedback_language, languageInfo) + "\n" +
        App.getContext().getString(R.string.feedback_location, locationStatus) + "\n" +
        App.getContext().getString(R.string.feedback_bluetooth, bluetoothStatus,
            scanningStatus, signallingStatus) + "\n" +
        App.getContext().getString(R.string.feedback_nfc,
            nfcEnabled(App.getContext()) ? "Enabled" : "Disabled") + "\n" +
        App.getContext().getString(R.string.feedback_nearby, nearbyInfo) + "\n" +
        App.getContext().getString(R.string.feedback_auth, userInfo) + "\n"
        ;
  }

  /**
   * Lists only services whose process name contains the app_id resource, though the header counts
   * every service returned. Returns an empty string when no ActivityManager is available.
   */
  private static String getRunningServicesInfo() {

    StringBuilder sb = new StringBuilder();

    ActivityManager manager = (ActivityManager) App.getContext().getSystemService(Context.ACTIVITY_SERVICE);
    if (manager != null) {
      List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
      if (services != null && services.size() > 0) {
        // Example: with 12 services returned, the header reads running services (12 - only listing
        // proxy services here):.
        sb.append(String.format(Locale.US, "running services (%d - only listing proxy services here):",
                services.size()));
        for (ActivityManager.RunningServiceInfo serviceInfo : services) {
          if (serviceInfo.process != null &&
              serviceInfo.process.contains(App.getContext().getString(R.string.app_id))) {
            sb.append("\n");
            sb.append(String.format(Locale.US, "service=%s,", serviceInfo.service.getClassName()));
            sb.append(String.format(Locale.US, "pid=%d,", serviceInfo.pid));
            sb.append(String.format(Locale.US, "uid=%d,", serviceInfo.uid));
            sb.append(String.format(Locale.US, "process=%s,", serviceInfo.process));
            sb.append(String.format(Locale.US, "foreground=%s,", String.valueOf(serviceInfo.foreground)));
            sb.append(String.format(Locale.US, "activeSince=%d,", serviceInfo.activeSince));
            sb.append(String.format(Locale.US, "started=%s,", String.valueOf(serviceInfo.started)));
            sb.append(String.format(Locale.US, "clientCount=%d,", serviceInfo.clientCount));
            sb.append(String.format(Locale.US, "crashCount=%d,", serviceInfo.crashCount));
            sb.append(String.format(Locale.US, "lastActivityTime=%d,", serviceInfo.lastActivityTime));
            sb.append(String.format(Locale.US, "restarting=%d,", serviceInfo.restarting));
            // Each flag value is the masked bit, not a boolean, so it prints 0 when the flag is
            // clear and the flag constant's value when it is set.
            sb.append(String.format(Locale.US, "flag_started=%s,", String.valueOf(serviceInfo.flags & ActivityManager.RunningServiceInfo.FLAG_STARTED)));
            sb.append(String.format(Locale.US, "flag_foreground=%s,", String.valueOf(serviceInfo.flags & ActivityManager.RunningServiceInfo.FLAG_FOREGROUND)));
            sb.append(String.format(Locale.US, "flag_system_process=%s,", String.valueOf(serviceInfo.flags & ActivityManager.RunningServiceInfo.FLAG_SYSTEM_PROCESS)));
            sb.append(String.format(Locale.US, "flag_persistent_process=%s", String.valueOf(serviceInfo.flags & ActivityManager.RunningServiceInfo.FLAG_PERSISTENT_PROCESS)));
          }
        }
      } else {
        // Written when the service list is null or empty.
        sb.append("no service running");
      }
    }

    return sb.toString();
  }
}
