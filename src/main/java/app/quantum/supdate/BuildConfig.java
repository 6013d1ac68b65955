package app.quantum.supdate;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "app.quantum.supdate";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "quantum";
  public static final int VERSION_CODE = 72;
  public static final String VERSION_NAME = "1.72";
}
