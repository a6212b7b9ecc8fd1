/*
 * Build constants for the app: a debug switch, the application id and a deprecated package name,
 * build type, an empty flavor, numeric and display version values, and a boxed test flag.
 */
package com.solmelio.gansu.main;

public final class AppConfig {
  public static final boolean    DEBUG              = false;
  public static final String     APPLICATION_ID     = "com.solmelio.gansu.main";
  @Deprecated public static final String     PACKAGE_NAME       = "com.solmelio.gansu.main";
  public static final String     BUILD_TYPE         = "release";
  public static final String     FLAVOR             = "";
  public static final int        VERSION_CODE       = 20200619;
  public static final String     VERSION_NAME       = "1.4.4";
  public static final Boolean IS_TEST = false;
}
