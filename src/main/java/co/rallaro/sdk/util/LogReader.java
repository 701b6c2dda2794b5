/*
 * Prepares a log report from the temp_logs file in the private directory. Presence text can be
 * appended to that file. The result is either the file itself or a gzip copy written into a
 * reports folder under the public directory. Null is returned when temp_logs does not exist.
 */
package co.rallaro.sdk.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.GZIPOutputStream;

import timber.log.Timber;

public class LogReader {
    /**
     * Filled with public dir, reports folder and timestamp, giving "<public>/reports/Proxy Android
     * - <timestamp>.txt.gz".
     */
    private final static String LOGS_FILENAME = "%s/%s/Proxy Android - %s.txt.gz";
    public final static String REPORTS_DIR = "reports";

    public static File getLogsFile(String publicDir, String privateDir, String presenceInfo, boolean gzipFile) {
        String timestamp = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(new Date());

        //Create reports directory
        File reportsDirectory = new File(publicDir + "/" + REPORTS_DIR);
        // mkdir also returns false when the folder already exists, so failure is only logged and
        // the method carries on.
        if (!reportsDirectory.mkdir()) {
            Timber.w("Unable to create reports directory on external storage directory (probably already exists)");
        }

        //Define target paths and objects
        String filename = String.format(Locale.US, LOGS_FILENAME, publicDir, REPORTS_DIR, timestamp);
        File gzipFileObj = new File(filename);
        String filenameLog = privateDir + "/temp_logs";
        File logsFile = new File(filenameLog);
        if (!logsFile.exists()) {
            Timber.w("No logs file found at %s", filenameLog);
            return null;
        }

        //Add presence data to Timber logs
        if (presenceInfo != null) {
            // Append mode adds the presence text to the end of temp_logs itself, so it is also in
            // the uncompressed file returned when gzipFile is false.
            try (FileOutputStream fileOutputStream = new FileOutputStream(logsFile, true)) {
                BufferedOutputStream bufferedWriter = new BufferedOutputStream(fileOutputStream);
                bufferedWriter.write(presenceInfo.getBytes());
                bufferedWriter.close();
                fileOutputStream.close();
            } catch (IOException e) {
                Timber.e(new IOException(e), "Error while writing presence info into file: %s", e.toString());
            }
        }

        //Compress (GZIP) file for final output
        if (gzipFile) {
            // The timestamp in the target name has millisecond precision, so each call writes a
            // separate gzip file.
            try (FileInputStream fileInputStream = new FileInputStream(logsFile);
                 FileOutputStream fos = new FileOutputStream(gzipFileObj, true);
                 GZIPOutputStream gzipOS = new GZIPOutputStream(fos)) {
                int len;
                byte[] buffer = new byte[1024];
                // Copies the file in 1024-byte chunks until read returns -1 at end of file.
                while ((len = fileInputStream.read(buffer)) != -1) {
                    gzipOS.write(buffer, 0, len);
                }

                // Closing the gzip stream here writes its trailer before the file is returned. The
                // try-with-resources block then closes the streams a second time.
                gzipOS.close();
                fos.close();
                fileInputStream.close();
                return gzipFileObj;
            } catch (IOException e) {
                Timber.e(new IOException(e), "Error while logging into file: %s", e.toString());
            }
            return gzipFileObj;
        }
        return logsFile;
    }
}
