package com.evtara.house;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evtara.house";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "official";
  public static final int VERSION_CODE = 10605;
  public static final String VERSION_NAME = "1.6.5";
  public static final boolean DEBUG_FLAG = false;
  public static final String BASE_URL = "http://crm.app.example:8007/";
}
