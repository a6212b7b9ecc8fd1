package com.solmelio.gansu.subscribe;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class SubscribeBuildConfig {
  /**
   * Release constants shared in form with the other modules; the version code and name equal
   * theirs, so keep them bumped in step.
   */
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.solmelio.gansu.subscribe";
  /**
   * @deprecated APPLICATION_ID is misleading in libraries. For the library package name use LIBRARY_PACKAGE_NAME
   */
  @Deprecated
  public static final String LEGACY_APPLICATION_ID = "com.solmelio.gansu.subscribe";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 20200619;
  public static final String VERSION_NAME = "1.4.4";
  public static final Boolean FEATURE_FLAG = false;
  /**
   * Holds the same boxed Boolean as FEATURE_FLAG, so the default always follows whatever
   * FEATURE_FLAG is set to.
   */
  public static final Boolean DEFAULT_FEATURE_FLAG = FEATURE_FLAG;
}
