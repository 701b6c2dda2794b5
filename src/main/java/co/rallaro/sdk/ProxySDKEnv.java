package co.rallaro.sdk;

/**
 * The SDK backend the app talks to. The system property rallaro.api.baseUrl, when set, points
 * every environment at that one address (a local backend, for instance).
 */
public enum ProxySDKEnv {
    PROD(BuildConfig.prodApiBaseUrl, BuildConfig.prodPhotoUrl),
    STAGING(BuildConfig.stageApiBaseUrl, BuildConfig.stagePhotoUrl);

    public static final String BASE_URL_PROPERTY = "rallaro.api.baseUrl";

    private final String apiBaseUrl;
    private final String photoUrl;

    ProxySDKEnv(String apiBaseUrl, String photoUrl) {
        this.apiBaseUrl = apiBaseUrl;
        this.photoUrl = photoUrl;
    }

    public String getApiBaseUrl() {
        String override = System.getProperty(BASE_URL_PROPERTY);
        return override != null && !override.isEmpty() ? withSlash(override) : apiBaseUrl;
    }

    public String getPhotoUrl() {
        String override = System.getProperty(BASE_URL_PROPERTY);
        return override != null && !override.isEmpty() ? withSlash(override) : photoUrl;
    }

    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }
}
