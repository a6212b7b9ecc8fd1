package com.solmelio.modle_media_certification;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class MediaCertificationBuildConfig {
  /**
   * Release constants for this module; the version code and name match the other modules and
   * should be changed with them.
   */
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.solmelio.modle_media_certification";
  /**
   * @deprecated APPLICATION_ID is misleading in libraries. For the library package name use LIBRARY_PACKAGE_NAME
   */
  @Deprecated
  public static final String LEGACY_APPLICATION_ID = "com.solmelio.modle_media_certification";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 20200619;
  public static final String VERSION_NAME = "1.4.4";
}
