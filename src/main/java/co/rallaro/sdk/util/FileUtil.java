package co.rallaro.sdk.util;

import android.content.Context;

import java.io.File;

/**
 * Where the SDK keeps its files.
 */
public final class FileUtil {
    private FileUtil() {
    }

    /** The app's external files folder, or its internal one when no external storage is mounted. */
    public static String getExternalFilesDirPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    public static String getCacheDirPath(Context context) {
        return context.getCacheDir().getAbsolutePath();
    }

    /** The folder of the encryption keyset, created when missing. */
    public static File getKeysetDir(Context context) {
        File dir = new File(context.getFilesDir(), "keysets");
        dir.mkdirs();
        return dir;
    }
}
