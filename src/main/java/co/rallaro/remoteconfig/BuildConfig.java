package co.rallaro.remoteconfig;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String BUILD_TYPE = "release";

  public static final String LIBRARY_PACKAGE_NAME = "co.rallaro.remoteconfig";

  public static final String FLAVOR = "productionWorld";

  public static final String FLAVOR_env = "production";

  public static final String FLAVOR_market = "world";

  public static final String REMOTE_CONFIG_BASE_URL = "https://remote-config.prod.example/";

  public static final int VERSION_CODE = 1;

  public static final String VERSION_NAME = "1.0.0";
}
