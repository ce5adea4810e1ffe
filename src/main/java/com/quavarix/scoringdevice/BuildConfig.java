package com.quavarix.scoringdevice;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String APPLICATION_ID = "com.quavarix.scoringdevice";
  public static final int VERSION_CODE = 372892;
  public static final String VERSION_NAME = "1.0.0+20260916.2252.a12260a";
  public static final String BUILD_NUMBER = "1.0.0+20260916.2252.a12260a";
}
