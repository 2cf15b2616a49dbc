package com.brinora;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.community.matrimony";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "community";
  public static final int VERSION_CODE = 107;
  public static final String VERSION_NAME = "4.1";
}
