package com.solmelio.gansu.rft;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class RftBuildConfig {
  /**
   * Release build constants; the library id, version code and name match the sibling modules, so a
   * version bump should move all modules together.
   */
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.solmelio.gansu.rft";
  /**
   * @deprecated APPLICATION_ID is misleading in libraries. For the library package name use LIBRARY_PACKAGE_NAME
   */
  @Deprecated
  public static final String LEGACY_APPLICATION_ID = "com.solmelio.gansu.rft";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 20200619;
  public static final String VERSION_NAME = "1.4.4";
}
