package com.app.shanjiang;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.app.shanjiang";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 301;
  public static final String VERSION_NAME = "3.0.1";
  public static final boolean LOG_DEBUG = false;
  public static final String UPLOAD_ANALYZE = "https://upload.analytics.example/";
  public static final String DATA_ANALYZE = "http://collect.analytics.example/";
  public static final int INNER_STATE = 0;
  public static final int WXMINIPROGRAM_TYPE = 0;
}
