package com.dormeria;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dormeria.elbmobil";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "elbmobil";
  public static final int VERSION_CODE = 435036;
  public static final String VERSION_NAME = "3.13.2";
}
