// Stand-in for the Zendesk Support SDK (zendesk.support): created requests are kept in memory.
package zendesk.support;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class RequestProvider {
    private final UploadProvider uploads;
    private final AtomicLong nextId = new AtomicLong(1);
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());

    RequestProvider(UploadProvider uploads) {
        this.uploads = uploads;
    }

    /** A request needs a description, and may only name attachments that were uploaded. */
    public void createRequest(CreateRequest create, ZendeskCallback<Request> callback) {
        ErrorResponse error = null;
        if (create.getDescription() == null || create.getDescription().trim().isEmpty()) {
            error = new ErrorResponse("A request needs a description");
        } else {
            for (String token : create.getAttachments()) {
                if (!uploads.hasUpload(token)) {
                    error = new ErrorResponse("Unknown attachment " + token);
                }
            }
        }
        if (error != null) {
            ErrorResponse e = error;
            Support.MAIN.post(() -> callback.onError(e));
            return;
        }
        // Ids here are local counters starting at 1, unlike the real SDK, where the Zendesk server
        // assigns request ids.
        Request request = new Request(String.valueOf(nextId.getAndIncrement()), create.getSubject(),
                create.getDescription(), new ArrayList<>(create.getAttachments()));
        requests.add(request);
        Support.MAIN.post(() -> callback.onSuccess(request));
    }

    public List<Request> getRequests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }
}
