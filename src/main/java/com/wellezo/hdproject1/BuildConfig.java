package com.wellezo.hdproject1;

/**
 * Automatic class that stores values associated with the build.
 */
public final class BuildConfig {
  public static final String APPLICATION_ID = "com.wellezo.hdproject1";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final String VERSION_NAME = "13.0";
  public static final int VERSION_CODE = 13;
}
