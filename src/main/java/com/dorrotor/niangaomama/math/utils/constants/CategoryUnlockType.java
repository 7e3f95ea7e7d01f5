/*
 * Integer codes saying whether an unlock targets a category (1) or a course (2).
 */
package com.dorrotor.niangaomama.math.utils.constants;

public class CategoryUnlockType {

    public static final int category = 1;
    public static final int course = 2;

}
