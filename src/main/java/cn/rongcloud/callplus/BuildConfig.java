package cn.rongcloud.callplus;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "cn.rongcloud.callplus";
  public static final String BUILD_TYPE = "release";

  public static final String GIT_COMMIT_ID = "f7054942b849525a704c081155fe67657e667fc3";
  public static final String VERSION_NAME = "2.1.4";
}
