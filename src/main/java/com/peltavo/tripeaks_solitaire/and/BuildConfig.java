package com.peltavo.tripeaks_solitaire.and;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.peltavo.tripeaks_solitaire.and";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "classic_tripeaks";
  public static final int VERSION_CODE = 27;
  public static final String VERSION_NAME = "1.161.1";
}
