package co.rallaro;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "co.rallaro";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "productionWorld";

  public static final int VERSION_CODE = 3735;

  public static final String VERSION_NAME = "3.6.0";

  public static final String FirebaseAppId = "YOUR_FIREBASE_APP_ID";

  public static final String BaiduPushId = "YOUR_BAIDU_PUSH_ID";

  public static final String FLAVOR_env = "production";

  public static final String PROXY_BUILD_ENVIRONMENT = "production";

  public static final String FLAVOR_market = "world";
}
