package com.solmelio.module_politics;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class PoliticsBuildConfig {
  /**
   * Release build constants; the version code and name mirror the sibling modules, so update all
   * of them together.
   */
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.solmelio.module_politics";
  /**
   * @deprecated APPLICATION_ID is misleading in libraries. For the library package name use LIBRARY_PACKAGE_NAME
   */
  @Deprecated
  public static final String LEGACY_APPLICATION_ID = "com.solmelio.module_politics";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 20200619;
  public static final String VERSION_NAME = "1.4.4";
}
