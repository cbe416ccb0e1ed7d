package com.obvenia.uchida001tmhr.pocketmoney2;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.obvenia.uchida001tmhr.pocketmoney2";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 207;
  public static final String VERSION_NAME = "31.10.0";
}
