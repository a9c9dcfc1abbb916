package com.samsung.uk.backstage;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.samsung.uk.samsung.one";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "oneProd";
  public static final int VERSION_CODE = 1112;
  public static final String VERSION_NAME = "20.44.6";
  public static final String APP_TYPE = "ONE";
  public static final String REGISTRATION_URL = "https://registration.vendor-hub.example/";
  public static final String RESET_PASSWORD_URL = "https://idp.vendor-hub.example/reset-password";
  public static final String SERVER_URL = "https://www.member-site.example";
  public static final String ROADBLOCK_URL = "https://roadblock.member-site.example/sone/roadblock-android.json";
}
