package io.buildrelease;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "io.buildrelease.customerradiant";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "radiant";
  public static final int VERSION_CODE = 11;
  public static final String VERSION_NAME = "2.1";
  public static final String BASE_URL = "https://portal.example/api/index.php/";
  public static final String PAYMENT_GATEWAY = "portal.example";
  public static final String BASE_URL_PAYMENT = "https://portal.example";
}
