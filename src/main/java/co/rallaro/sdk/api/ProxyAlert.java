package co.rallaro.sdk.api;

/**
 * A message shown to the user as a notification.
 */
public class ProxyAlert {
    public final String alertTitle;
    public final String alertMessage;

    public ProxyAlert(String alertTitle, String alertMessage) {
        this.alertTitle = alertTitle;
        this.alertMessage = alertMessage;
    }
}
