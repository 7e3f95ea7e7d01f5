/*
 * Integer codes 0 to 3 for whether a category can be opened, starting at CanNotOpen.
 */
package com.dorrotor.niangaomama.math.utils.constants;

public class CategoryOpenStyle {

    public static final int CanNotOpen = 0;
    public static final int NotOpen = 1;
    public static final int CanOpen = 2;
    public static final int HasOpen = 3;

}
