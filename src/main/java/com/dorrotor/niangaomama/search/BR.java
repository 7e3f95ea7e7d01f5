/*
 * Fixed int ids for the search module's binding variables. Each name has its own value, counting
 * from 0 to 18.
 */
package com.dorrotor.niangaomama.search;

/**
 * The search module's binding variable ids, as DataBinderMapperImpl's InnerBrLookup names them.
 */
public class BR {
  /**
   * By the data binding library's convention, _all stands for every property at once.
   */
  public static final int _all = 0;

  public static final int data = 1;

  public static final int dataStatus = 2;

  public static final int courseData = 3;

  public static final int courseHandler = 4;

  public static final int title = 5;

  public static final int goodLoadMoreHandler = 6;

  public static final int weekbookData = 7;

  public static final int showDivider = 8;

  public static final int loadMoreHandler = 9;

  public static final int baikeData = 10;

  public static final int viewModel = 11;

  public static final int postHandler = 12;

  public static final int baikeHandler = 13;

  public static final int position = 14;

  public static final int loadMoreDesc = 15;

  public static final int recipeData = 16;

  public static final int postData = 17;

  public static final int goodData = 18;
}
