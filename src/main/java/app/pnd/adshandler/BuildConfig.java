package app.pnd.adshandler;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "app.pnd.adshandler";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "quantum";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "V6.22.03";
  public static final String APP_ID = "qsoftwareupdate";
  public static final String MAPPER_ACTION = "action_qsoftwareupdate_mapper";
}
