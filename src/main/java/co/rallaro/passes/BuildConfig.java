package co.rallaro.passes;

public final class BuildConfig {
    public static final String PASSES_BASE_URL = "https://api.service.example/"
    ;
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "productionWorld";
    public static final String FLAVOR_env = "production";
    public static final String FLAVOR_market = "world";
    public static final String LIBRARY_PACKAGE_NAME = "co.rallaro.passes";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0.0";
}
