package co.rallaro.pxmobileid;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "co.rallaro.pxmobileid";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "productionWorld";

  public static final int VERSION_CODE = 1;

  public static final String VERSION_NAME = "1.0.0";

  public static final String BASE_URL = "https://api.company.example/";

  public static final String FLAVOR_env = "production";

  public static final String FLAVOR_market = "world";
}
