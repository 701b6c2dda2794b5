/*
 * Collects a fixed set of app and device facts into a map keyed by readable label prefixes, for
 * crash-report metadata. Version, build type and flavor are fixed strings, device fields come from
 * android.os.Build, and NFC state is read through LogUtil at call time. getAppInfoString joins a
 * label with its value into one display string.
 */
package co.rallaro.util;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public class BaseCrashReportsManager {

    /**
     * Each key doubles as the printed prefix, so its trailing colon and space appear verbatim in
     * getAppInfoString output.
     */
    public static final String VERSION_NAME = "AppInfo - VersionName: ";
    public static final String BUILD_TYPE = "AppInfo - BuildType: ";
    public static final String FLAVOR = "AppInfo - Flavor: ";
    public static final String SDK_VERSION = "SDK - Version:";
    public static final String SYS_NFC = "SystemInfo - NFC: ";
    public static final String SYS_BOARD = "SystemInfo - Board: ";
    public static final String SYS_BRAND = "SystemInfo - Brand: ";
    public static final String SYS_DEVICE = "SystemInfo - Device: ";
    public static final String SYS_MODEL = "SystemInfo - Model: ";
    public static final String SYS_PRODUCT = "SystemInfo - Product: ";
    public static final String SYS_DISPLAY = "SystemInfo - Display: ";

    public static final String SYS_SDK = "SystemInfo - SDK: ";

    public Map<String, String> getAppInfo(final Context context) {
        // A new map is built on every call, so the NFC state reflects the moment of the call.
        final Map<String, String> eventParameters = new HashMap<>();
        eventParameters.put(VERSION_NAME, "2.17.0-cn");
        eventParameters.put(BUILD_TYPE, "release");
        eventParameters.put(FLAVOR, "productionChina");
        eventParameters.put(SDK_VERSION, "1.7.1-cn");
        eventParameters.put(SYS_BOARD, Build.BOARD);
        eventParameters.put(SYS_BRAND, Build.BRAND);
        eventParameters.put(SYS_DEVICE, Build.DEVICE);
        eventParameters.put(SYS_MODEL, Build.MODEL);
        eventParameters.put(SYS_PRODUCT, Build.PRODUCT);
        eventParameters.put(SYS_DISPLAY, Build.DISPLAY);
        eventParameters.put(SYS_SDK, Integer.toString(android.os.Build.VERSION.SDK_INT));
        eventParameters.put(SYS_NFC, LogUtil.nfcEnabled(context) ? "Enabled" : "Disabled");

        return eventParameters;
    }

    public String getAppInfoString(final Context context, final String key) {
        // Joins key and value, e.g. BUILD_TYPE gives "AppInfo - BuildType: release" and
        // SDK_VERSION gives "SDK - Version:1.7.1-cn". A key missing from the map gets "null"
        // appended.
        return key + getAppInfo(context).get(key);
    }
}
