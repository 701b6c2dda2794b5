package co.rallaro.sdk.logging.reports;

import android.content.Context;

import co.rallaro.sdk.util.FileUtil;

import java.io.File;

/**
 * Builds the gzipped report of the SDK's log for sending or uploading.
 */
public final class LogReader {
    private LogReader() {
    }

    /** The gzipped log in the reports folder, or null when nothing has been logged. */
    public static File buildReportsLogsFile(Context context) {
        return buildReportsLogsFile(context, null);
    }

    /** As above, with headerInfo appended to the log first. */
    public static File buildReportsLogsFile(Context context, String headerInfo) {
        return co.rallaro.sdk.util.LogReader.getLogsFile(
                FileUtil.getExternalFilesDirPath(context), FileUtil.getCacheDirPath(context), headerInfo, true);
    }
}
