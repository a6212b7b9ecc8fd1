package com.solmelio.gansu.me;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.solmelio.gansu.me";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 20200619;
  public static final String VERSION_NAME = "1.4.4";
  public static final Boolean ENABLED = true;
  @Deprecated
  public static final String LIBRARY_PACKAGE_NAME = "com.solmelio.gansu.me";
}
