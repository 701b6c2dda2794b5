// Stand-in for the Zendesk Support SDK (zendesk.support): a created support request.
package zendesk.support;

import java.util.List;

public class Request {
    private final String id;
    private final String subject;
    private final String description;
    private final List<String> attachmentTokens;

    Request(String id, String subject, String description, List<String> attachmentTokens) {
        this.id = id;
        this.subject = subject;
        this.description = description;
        this.attachmentTokens = attachmentTokens;
    }

    public String getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getAttachmentTokens() {
        return attachmentTokens;
    }
}
