/*
 * Uploads a report file to Alibaba OSS on a background thread, using the client and bucket name
 * from the OSSProvider singleton. The storage path it receives becomes the OSS object key once its
 * leading slash and every space are removed.
 */
package co.rallaro.sdk.util;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;

import timber.log.Timber;

public class FileUploadUtil extends BaseFileUploadUtil {
    /**
     * Created on the first upload and reused for later uploads on the same instance.
     */
    private OSS oss;

    private void init(Context context) {
        oss = OSSProvider.getProvider().getOSS(context);
    }

    @Override
    public void upload(String firebaseStorageFilePath, File reportFile, Context context) {
        // The caller returns at once, and upload errors are only logged, so they never reach the
        // caller.
        new Thread(() -> {
            if (oss == null) {
                init(context);
            }

            String objectPath = firebaseStorageFilePath;
            // Example: "/user-logs/d/7/logs/Proxy Android - x.log" becomes
            // "user-logs/d/7/logs/ProxyAndroid-x.log" after this step and the space removal below.
            if (objectPath.startsWith("/")) {
                objectPath = objectPath.replaceFirst("/", "");
            }

            String ossObjectKey = objectPath.replaceAll(" ", "").trim();
            String defaultBucketName = OSSProvider.getProvider().getDefaultBucketName();
            PutObjectRequest put = new PutObjectRequest(defaultBucketName, ossObjectKey, reportFile.getAbsolutePath());
            try {
                PutObjectResult result = oss.putObject(put);
                // The ETag returned by OSS is logged as the evidence that the upload succeeded.
                Timber.i("Success uploading report file " + "Bucket: " + defaultBucketName + "result " + result.getETag());
            } catch (ClientException e) {
                Timber.e("Error uploading report file: %s", e.toString());
            } catch (ServiceException e) {
                Timber.e("Error uploading report file: %s", e.toString());
            }
        }).start();
    }
}
