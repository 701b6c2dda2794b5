package co.rallaro.sdk.logging;

import co.rallaro.sdk.settings.Setting;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

/**
 * Writes the log to the temp_logs file that LogReader turns into reports, while the logs setting
 * is on (Timber has already added any stack trace to the message). The file starts over once it
 * passes its size limit.
 */
public class FileLoggingTree extends Timber.Tree {
    private static final long MAX_BYTES = 4L * 1024 * 1024;
    private static final String LEVELS = "??VDIWEA";

    private final File file;
    private final Setting<Boolean> logsEnabled;
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);

    public FileLoggingTree(File privateDir, Setting<Boolean> logsEnabled) {
        this.file = new File(privateDir, "temp_logs");
        this.logsEnabled = logsEnabled;
    }

    @Override
    protected synchronized void log(int priority, String tag, String message, Throwable t) {
        if (!logsEnabled.get()) {
            return;
        }
        if (file.length() > MAX_BYTES) {
            file.delete();
        }
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(format.format(new Date()) + " " + LEVELS.charAt(Math.min(priority, 7)) + "/"
                    + (tag != null ? tag : "-") + ": " + message + "\n");
        } catch (IOException e) {
            // Nowhere left to report it.
        }
    }
}
