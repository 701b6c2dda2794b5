package co.rallaro.sdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "co.rallaro.sdk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "productionWorld";
  public static final int VERSION_CODE = 3735;
  public static final String VERSION_NAME = "1.9.2";
  public static final String FLAVOR_env = "production";
  public static final String FLAVOR_market = "world";
  public static final String prodApiBaseUrl = "https://api.sdk-vendor.example/";
  public static final String prodPhotoUrl = "https://photos.sdk-vendor.example/";
  public static final String stageApiBaseUrl = "https://api.stage.sdk-vendor.example/";
  public static final String stagePhotoUrl = "https://photos.stage.sdk-vendor.example/";
}
