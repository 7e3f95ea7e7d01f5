package com.ralvavan.niangaomama;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ralvavan.niangaomama";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ngmm_pro";
  public static final int VERSION_CODE = 223;
  public static final String VERSION_NAME = "6.6.8";
  // Field from the product flavor: ngmm_pro
  public static final int SERVER_ENV = 2;
}
