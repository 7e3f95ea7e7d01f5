package com.ralvavan.niangaomama;

/**
 * Custom permission names, each prefixed with the package com.ralvavan.niangaomama.
 */
public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.ralvavan.niangaomama.permission.C2D_MESSAGE";

    public static final String MESSAGE = "com.ralvavan.niangaomama.push.permission.MESSAGE";

    public static final String MIPUSH_RECEIVE = "com.ralvavan.niangaomama.permission.MIPUSH_RECEIVE";
  }
}
