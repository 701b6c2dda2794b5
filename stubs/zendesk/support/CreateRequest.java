// Stand-in for the Zendesk Support SDK (zendesk.support): a support request to be created.
package zendesk.support;

import java.util.ArrayList;
import java.util.List;

public class CreateRequest {
    private String subject;
    private String description;
    private List<String> attachments = new ArrayList<>();

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAttachments(List<String> attachments) {
        this.attachments = new ArrayList<>(attachments);
    }

    String getSubject() {
        return subject;
    }

    String getDescription() {
        return description;
    }

    List<String> getAttachments() {
        return attachments;
    }
}
