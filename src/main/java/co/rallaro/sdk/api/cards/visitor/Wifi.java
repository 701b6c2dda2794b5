/*
 * The Wi-Fi network given for a visit: SSID, username, password.
 */
package co.rallaro.sdk.api.cards.visitor;

public class Wifi {
    public String ssid;
    public String username;
    public String password;
}
