// Stand-in for the Zendesk Support SDK (zendesk.support): an uploaded attachment's token.
package zendesk.support;

public class UploadResponse {
    private final String token;

    UploadResponse(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
