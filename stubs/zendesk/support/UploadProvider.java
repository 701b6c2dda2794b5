// Stand-in for the Zendesk Support SDK (zendesk.support): uploads are read and kept in memory under a token.
package zendesk.support;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class UploadProvider {
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    UploadProvider() { }

    public void uploadAttachment(String fileName, File file, String mimeType, ZendeskCallback<UploadResponse> callback) {
        Support.IO.execute(() -> {
            try {
                byte[] content = Files.readAllBytes(file.toPath());
                // The token is made locally, whereas in the real SDK the Zendesk server issues it
                // after the upload.
                String token = UUID.randomUUID().toString();
                uploads.put(token, content);
                Support.MAIN.post(() -> callback.onSuccess(new UploadResponse(token)));
            } catch (IOException | RuntimeException e) {
                Support.MAIN.post(() -> callback.onError(new ErrorResponse("Upload of " + fileName + " failed: " + e)));
            }
        });
    }

    boolean hasUpload(String token) {
        return uploads.containsKey(token);
    }
}
