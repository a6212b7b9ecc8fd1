/*
 * Compile-time constants for the news module's release build: debug off, package id, build type,
 * empty flavor, version code and name, and two fixed Boolean flags.
 */
package com.solmelio.gansu.news;

public final class NewsBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.solmelio.gansu.news";
  @Deprecated
  public static final String LIBRARY_PACKAGE_NAME = "com.solmelio.gansu.news";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 20200619;
  public static final String VERSION_NAME = "1.4.4";
  public static final Boolean FLAG_DISABLED = false;
  public static final Boolean FLAG_ENABLED = true;
}
